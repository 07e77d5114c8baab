/*
 * Records one on-screen video view: which view, its position, its size and its monitor index.
 * Position and size are changed in place.
 */
package com.rallavex.cmad.call.data;

import android.graphics.Color;
import android.graphics.Point;

public class ViewInfo {
	private View view;
	private Point position;
	private Size size;
	private int monitor;
	
	public static final int MONTOR1 = 0;
	public static final int MONTOR2 = 1;
	
	/**
	 * Position starts at (0,0) and size gets a fresh Size; monitor stays 0, which equals MONTOR1.
	 */
	public ViewInfo(View view){
		this.view = view;
		this.position = new Point();
		this.size = new Size();
	}
	
	/**
	 * Changes the existing Point, so a reference taken earlier from getPosition sees the new x and
	 * y.
	 */
	public void setPosition(int x, int y) {
		this.position.set(x, y);
	}
	
	public void setSize(int width, int height) {
		this.size.set(width, height);
	}
	
	public View getView() {
		return view;
	}

	public Point getPosition() {
		return position;
	}

	public Size getSize() {
		return size;
	}
    
    private static String position2Str(Point p) {
        return String.format(" Position: x=%d, y=%d; ", p.x, p.y);
    }
    
    @Override
    public String toString() {
        // Position 10,20 on the remote view prints remote Position: x=10, y=20; then the size
        // text.
        return view.name() + position2Str(position) + size;
    }
    
    public enum View {
    	remote(Color.BLUE), local(Color.RED), content(Color.YELLOW);
    	private int color;
    	
    	View(int color){
			this.color = color;
		}
    	
		public int getColor() {
			return this.color;
		}
    }

	public void setMonitor(int monitor) {
	    this.monitor = monitor;
    }
	
	public int getMonitor() {
		return this.monitor;
	}
}
