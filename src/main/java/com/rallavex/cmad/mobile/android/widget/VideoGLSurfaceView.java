/*
 * Shows video through a GLSurfaceView whose drawing is done by JNICollection calls keyed by a view
 * id and an ssrc. Construction installs an EGL context factory that asks for an OpenGL ES 2
 * context, then sets an inner renderer. The GL thread drives that renderer, which passes surface
 * creation, resizes and each frame draw on to JNICollection. The view id and ssrc are held in the
 * renderer and reached through the view's own getters and setters, and glLayout and window detach
 * pass the same view id to JNICollection.
 */
package com.rallavex.cmad.mobile.android.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import com.rallavex.cmad.mobile.android.JNICollection;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class VideoGLSurfaceView extends GLSurfaceView {
    private static String TAG = VideoGLSurfaceView.class.getSimpleName();


    /**
     * Built by the field initializer, so it exists before any constructor runs init and hands it
     * to setRenderer; its view id and ssrc start at 0 until the setters below change them.
     */
    private Renderer renderer = new Renderer();
    protected int frameWidth = 320;
    protected int frameHeight = 180;

    public VideoGLSurfaceView(Context context)
    {
        super(context);
        init(false, 0, 0);
    }
    public VideoGLSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(false, 0, 0);
    }
    public VideoGLSurfaceView(Context context, boolean translucent, int depth, int stencil)
    {
        super(context);
        init(translucent, depth, stencil);
    }

    /**
     * Stores the size in the protected frame fields without making any GL or JNICollection call.
     */
    public void onResolutionChanged(int frameWidth, int frameHeight){
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }
    @Override
    protected void onDetachedFromWindow()
    {
        // Tells JNICollection this view id is going away before the base class runs its own detach
        // handling.
        JNICollection.glVideoViewDetach(getViewId());
        super.onDetachedFromWindow();
    }

    private void init(boolean translucent, int depth, int stencil)
    {
        // GLSurfaceView accepts a context factory and client version only before setRenderer, so
        // setRenderer must come last; setRenderer also starts the GL thread.
        setEGLContextFactory(new ContextFactory());
        setEGLContextClientVersion(2);
        setRenderer(renderer);
    }

    private static class ContextFactory implements GLSurfaceView.EGLContextFactory
    {
        /**
         * Standard EGL attribute key for the client API version, used as the first key in the
         * attribute list below.
         */
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display,EGLConfig eglConfig) {
            Log.w(TAG, "creating OpenGL ES 2.0 context");
            // Key/value pairs asking for client version 2, closed by EGL_NONE; passing
            // EGL_NO_CONTEXT means the new context shares no objects with another context.
            int[] attrib_list = { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
            return context;
        }

        public void destroyContext(EGL10 egl, EGLDisplay display,EGLContext context)
        {
            egl.eglDestroyContext(display, context);
        }
    }

    private class Renderer implements GLSurfaceView.Renderer
    {
        public Renderer(){
            super();
            ssrc=0;
            viewId=0;
        }
        public Renderer(int ssrc, int viewId){
            super();
            this.ssrc = ssrc;
            this.viewId = viewId;
        }

        private int ssrc;
        private int viewId;

        /**
         * Called on the GL thread for each frame; the drawing is left to JNICollection for this
         * view id and ssrc.
         */
        public void onDrawFrame(GL10 gl)
        {
            JNICollection.glRenderShow(viewId, ssrc);
        }

        public void onSurfaceChanged(GL10 gl, int width, int height)
        {
                // Passes the new surface size in pixels along with the view id.
                JNICollection.glRenderResize(viewId, width, height);

        }

        public void onSurfaceCreated(GL10 gl, EGLConfig config)
        {
                // Runs on the GL thread whenever a new surface and context have been made, which
                // can happen more than once during the view's life.
                JNICollection.glRenderInit(viewId);
                Log.i(TAG, "onSurfaceCreated, ssrc = " + ssrc +"viewId = "+viewId);
        }
        /**
         * Not part of GLSurfaceView.Renderer, so the GL thread does not call it by itself; it asks
         * JNICollection to repaint this view id.
         */
        public void onSurfaceRepaint()
        {
            JNICollection.glRenderRepaint(viewId);
            Log.i(TAG, "onSurfaceRepaint, viewId = " + viewId);
        }

        public int getSsrc() {
            return ssrc;
        }

        public void setSsrc(int ssrc) {
            this.ssrc = ssrc;
        }

        public int getViewId() {
            return viewId;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }
    }

    public int getSsrc() {
        return renderer.getSsrc();
    }

    /**
     * Forwarded to the renderer, which reads the ssrc on every onDrawFrame.
     */
    public void setSsrc(int ssrc) {
        renderer.setSsrc(ssrc);
    }

    public int getViewId() {
        return renderer.getViewId();
    }

    /**
     * The view id keys every JNICollection call from the renderer, glLayout and
     * onDetachedFromWindow; if it changes after onSurfaceCreated, glRenderInit has already run
     * with the old id.
     */
    public void setViewId(int viewId) {
        renderer.setViewId(viewId);
    }

    /**
     * Sends two rectangles, the v values and the c values, each as left, top, right, bottom, for
     * the current view id; the log line prints only the v rectangle, in left, right, top, bottom
     * order.
     */
    public void glLayout(final int vl, final int vt, final int vr, final int vb, final int cl, final int ct, final int cr, final int cb) {
        Log.i(TAG, String.format("setLayout viewId:%1$d l:%2$d r:%3$d t:%4$d b:%5$d", getViewId(), vl, vr, vt, vb));
        JNICollection.glRenderLayout(getViewId(), vl, vt, vr, vb, cl, ct, cr, cb);
        queueEvent(new Runnable() {
            public void run() {
            }
        });
    }
}
