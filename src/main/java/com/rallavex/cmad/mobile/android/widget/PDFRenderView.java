package com.rallavex.cmad.mobile.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rallavex.cmad.mobile.android.widget.svc.OnMotionEventListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Shows one page of a PDF file (the content being sent), fitted to the view, rendered with
 * Android's PdfRenderer on a background thread. A horizontal fling turns the page. Taps and
 * flings are also passed to the OnMotionEventListener. While a page renders, a Context that
 * implements PDFLoadingProgressInterface shows its loading flag.
 */
public class PDFRenderView extends View {

    private static final Logger LOGGER = Logger.getLogger(PDFRenderView.class.getName());

    /**
     * Implemented by the screen that holds the view, to show progress while a page renders.
     */
    public interface PDFLoadingProgressInterface {
        void showPDFLoadingFlag();
        void hidePDFLoadingFlag();
    }

    // PdfRenderer allows one page open at a time and is not thread-safe, so one thread uses it.
    private ExecutorService mRenderThread = Executors.newSingleThreadExecutor();
    private final String mPdfPath;
    private final Object mLock = new Object();
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;
    private int mPageCount;

    private int mPageIndex = 0;
    private Bitmap mPageBitmap;
    private int mRenderRequest = 0;
    private boolean mLoadingShown = false;
    private final Matrix mDrawMatrix = new Matrix();

    private final GestureDetector mGestureDetector;
    private OnMotionEventListener motionEventListener = null;

    public PDFRenderView(Context context, String pdfPath) {
        super(context);
        mPdfPath = pdfPath;
        open(pdfPath);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return motionEventListener != null ? motionEventListener.onDoubleTap(e) : false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return motionEventListener != null ? motionEventListener.onSingleTapConfirmed(e) : false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean turned = false;
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    // Swiping to the left shows the next page.
                    turned = showPage(velocityX < 0 ? mPageIndex + 1 : mPageIndex - 1);
                }
                boolean handled = motionEventListener != null
                        && motionEventListener.onFling(e1, e2, velocityX, velocityY);
                return turned || handled;
            }
        });
    }

    private void open(String pdfPath) {
        try {
            mFileDescriptor = ParcelFileDescriptor.open(new File(pdfPath),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFileDescriptor);
            mPageCount = mRenderer.getPageCount();
        } catch (Exception | LinkageError e) {
            // LinkageError: the native renderer is missing, e.g. off a device.
            LOGGER.warning("cannot open pdf " + pdfPath + ": " + e);
        }
        if (mRenderer == null || mPageCount <= 0) {
            closeDocument();
        }
    }

    /**
     * False when the file could not be opened as a PDF with at least one page.
     */
    public boolean isValid() {
        return mRenderer != null;
    }

    public void setMotionEventListener(OnMotionEventListener motionEventListener) {
        this.motionEventListener = motionEventListener;
    }

    /**
     * Returns false, leaving the page as it is, when index is outside the document.
     */
    private boolean showPage(int index) {
        if (!isValid() || index < 0 || index >= mPageCount) {
            return false;
        }
        mPageIndex = index;
        renderPage();
        return true;
    }

    private void renderPage() {
        final int width = getWidth();
        final int height = getHeight();
        if (!isValid() || mRenderThread.isShutdown() || width <= 0 || height <= 0) {
            return;
        }
        final int pageIndex = mPageIndex;
        final int request = ++mRenderRequest;
        setLoadingFlag(true);
        mRenderThread.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = renderBitmap(pageIndex, width, height);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer request (page turn or resize) supersedes this one.
                        if (request != mRenderRequest) {
                            return;
                        }
                        setLoadingFlag(false);
                        if (bitmap != null) {
                            mPageBitmap = bitmap;
                            invalidate();
                        }
                    }
                });
            }
        });
    }

    /**
     * Renders the page at the largest size that fits width x height and keeps its aspect ratio.
     */
    private Bitmap renderBitmap(int pageIndex, int width, int height) {
        synchronized (mLock) {
            if (mRenderer == null) {
                return null;
            }
            PdfRenderer.Page page = null;
            try {
                page = mRenderer.openPage(pageIndex);
                float scale = Math.min((float) width / page.getWidth(), (float) height / page.getHeight());
                int w = Math.max(1, (int) (page.getWidth() * scale));
                int h = Math.max(1, (int) (page.getHeight() * scale));
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } catch (Exception e) {
                LOGGER.warning("render page " + pageIndex + " failed: " + e);
                return null;
            } finally {
                if (page != null) {
                    page.close();
                }
            }
        }
    }

    /**
     * Only a flag this view has shown is hidden again.
     */
    private void setLoadingFlag(boolean show) {
        if (show == mLoadingShown) {
            return;
        }
        mLoadingShown = show;
        if (getContext() instanceof PDFLoadingProgressInterface) {
            PDFLoadingProgressInterface progress = (PDFLoadingProgressInterface) getContext();
            if (show) {
                progress.showPDFLoadingFlag();
            } else {
                progress.hidePDFLoadingFlag();
            }
        }
    }

    private void closeDocument() {
        synchronized (mLock) {
            try {
                if (mRenderer != null) {
                    mRenderer.close();
                }
                if (mFileDescriptor != null) {
                    mFileDescriptor.close();
                }
            } catch (Exception e) {
                LOGGER.warning("close pdf failed: " + e);
            }
            mRenderer = null;
            mFileDescriptor = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderPage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageBitmap == null) {
            return;
        }
        // The page is centred and fitted, also while a render for a new size is still running.
        mDrawMatrix.setRectToRect(new RectF(0, 0, mPageBitmap.getWidth(), mPageBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(mPageBitmap, mDrawMatrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mRenderThread.isShutdown()) {
            return;
        }
        // Reopened on a new render thread once the previous one has closed the document.
        final ExecutorService previous = mRenderThread;
        mRenderThread = Executors.newSingleThreadExecutor();
        mRenderThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    previous.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                open(mPdfPath);
                post(new Runnable() {
                    @Override
                    public void run() {
                        renderPage();
                    }
                });
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending renders are dropped; the document is closed on the render thread after them.
        mRenderRequest++;
        setLoadingFlag(false);
        mRenderThread.execute(new Runnable() {
            @Override
            public void run() {
                closeDocument();
            }
        });
        mRenderThread.shutdown();
    }
}
