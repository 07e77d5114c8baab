/*
 * Arranges video cells, one per stream, keyed by stream source id, with three reserved negative
 * ids for received content, local preview and sent content. A static table, built once from the
 * device type and screen aspect, maps a layout id to fractional rectangles; refreshChildViewLayout
 * turns those into pixel bounds for each cell. onRefreshLayout reconciles the cell map with a new
 * channel list by reusing, creating or destroying cells, then sets the layout id and lays the
 * cells out again. The content and preview setters add or drop their reserved cell and shift the
 * layout id by one. A double tap toggles a full-screen mode that suspends normal layout until it
 * is left or its cell is removed.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.rallavex.cmad.call.data.Resolution;
import com.rallavex.cmad.call.data.SvcVideoChannelParam;
import com.rallavex.cmad.call.events.SVCRefreshChannelStatusEvent;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.prov.IMachineDelegate;
import com.rallavex.cmad.mobile.android.widget.BorderFloatLayout;
import com.rallavex.cmad.mobile.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class VideoGroupView extends BorderFloatLayout implements VideoCell.OnCellEventListener {
	
	private static final Logger	LOGGER	=
	                                    Logger.getLogger(VideoGroupView.class.getName());
	
	/**
	 * Shared by every instance; keys are total cell counts (1 to 4 on phones, 1 and -2 to -6 on
	 * tablets), and each value holds one {left, top, right, bottom} row per slot.
	 */
	private static HashMap<Integer, Float[][]> autoLayoutQuotaMap = null;
	/**
	 * Every model other than one fixed tablet model string counts as a phone; this is evaluated on
	 * each call, not cached.
	 */
	private static Boolean deviceIsPhone() {
        IMachineDelegate md = CmadApplication.getInstance().getMachineDelegate();
        return !(md.getModel().equals("RealPresence Mobile - Android tablet"));
	}
	/**
	 * Builds the table only on the first call, so the first view's context and screen decide the
	 * tables for all later instances.
	 */
	private static void initAutoLayoutAuotoMap(Context context) {
		if (autoLayoutQuotaMap == null) {
			autoLayoutQuotaMap = new HashMap<Integer, Float[][]>();
			Boolean isPhone = deviceIsPhone();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Folding the ratio to at most 1 makes the result the same in portrait and landscape.
			float ratio = (float)dm.heightPixels / (float)(dm.widthPixels);
			if (ratio > 1) {
				ratio = 1 / ratio;
			}
			// Picks whichever of 0.75 (4:3) and 0.5625 (16:9) is nearer: 1920x1080 gives 0.5625,
			// which is 0 from 16:9 and 0.1875 from 4:3, so 16:9; 1024x768 gives 0.75, so 4:3.
			Boolean bUse16X9 = (Math.abs(ratio - 0.75f) > Math.abs(ratio - 0.5625f));
			
			LOGGER.info("initAutoLayoutAuotoMap screen resolution " + dm.widthPixels + "X" + dm.heightPixels
					+ "use ratio: " + (bUse16X9 ? "16:9" : "4:3") +
					" isPhone = " + isPhone);
			
			// each quota is {left, top, right, bottom} as a fraction of the view size
			if (isPhone) {
				autoLayoutQuotaMap.put(1, new Float[][] {{0.0f, 0.0f, 1.0f, 1.0f}});
				autoLayoutQuotaMap.put(2, new Float[][] {{0.0f, 0.25f, 0.5f, 0.75f}, {0.5f, 0.25f, 1.0f, 0.75f}});
				autoLayoutQuotaMap.put(3, new Float[][] {{0.0f, 0.5f, 0.5f, 1.0f}, {0.5f, 0.5f, 1.0f, 1.0f}, {0.25f, 0.0f, 0.75f, 0.5f}});
				autoLayoutQuotaMap.put(4, new Float[][] {{0.0f, 0.5f, 0.5f, 1.0f}, {0.5f, 0.5f, 1.0f, 1.0f}, {0.0f, 0.0f, 0.5f, 0.5f}, {0.5f, 0.0f, 1.0f, 0.5f}});
			} else {
				if (bUse16X9) {
					autoLayoutQuotaMap.put(1, new Float[][] {{0.0f, 0.0f, 1.0f, 1.0f}});
					// In the 16:9 tablet tables slot 0 is a small tile, where local preview goes,
					// and slot 1 is the large region used for content or the main people video.
					autoLayoutQuotaMap.put(-2, new Float[][] {{0.750f, 0.125f, 1.0f, 0.375f}, {0.0f, 0.125f, .75f, .875f}});
					autoLayoutQuotaMap.put(-3, new Float[][] {{0.750f, 0.125f, 1.0f, 0.375f}, {0.0f, 0.125f, .75f, .875f}, {.75f, 0.375f, 1.0f, 0.625f}});
					autoLayoutQuotaMap.put(-4, new Float[][] {{0.750f, 0.125f, 1.0f, 0.375f}, {0.0f, 0.125f, .75f, .875f}, 
							{.75f, 0.375f, 1.0f, 0.625f}, {.75f, 0.625f, 1.0f, 0.875f}});
					autoLayoutQuotaMap.put(-5, new Float[][] {{0.750f, 0.750f, 1.0f, 1.0f}, {0.125f, 0.0f, .875f, .750f},
							{0.0f, 0.750f, .25f, 1.0f}, {.25f, 0.750f, 0.5f, 1.0f}, {.5f, 0.750f, 0.750f, 1.0f}});
					autoLayoutQuotaMap.put(-6, new Float[][] {{0.75f, 0.500f, 1.0f , 0.750f}, {0.0f, 0.0f, .75f, .75f}, {0.0f, 0.750f, 0.25f, 1.0f}, 
							{.25f, 0.750f, .5f, 1.0f}, {.5f, 0.750f, .75f, 1.0f}, {.75f, 0.750f, 1.0f, 1.0f}});
				} else {
					autoLayoutQuotaMap.put(1, new Float[][] {{0.0f, 0.0f, 1.0f, 1.0f}});
					// In the 4:3 tablet tables slot 1 spans the full width and the top three
					// quarters, with the other slots as tiles below or to the right.
					autoLayoutQuotaMap.put(-2, new Float[][] {{0.667f, 0.75f, 1.0f, 1.0f}, {0.0f, 0.0f, 1.0f, .75f}});
					autoLayoutQuotaMap.put(-3, new Float[][] {{0.667f, 0.75f, 1.0f, 1.0f}, {0.0f, 0.0f, 1.0f, .75f}, {0.333f, 0.750f, 0.667f, 1.0f}});
					autoLayoutQuotaMap.put(-4, new Float[][] {{0.667f, 0.75f, 1.0f, 1.0f}, {0.0f, 0.0f, 1.0f, .75f}, 
							                                  {0.333f, 0.750f, 0.667f, 1.0f}, {0.0f, 0.750f, 0.333f, 1.0f}});
					autoLayoutQuotaMap.put(-5, new Float[][] {{0.667f, 0.375f, 1.0f, 0.625f}, {0.0f, 0.125f, 0.667f, 0.625f}, {0.667f, 0.625f, 1.0f, 0.875f}, {0.333f, 0.625f, 0.667f, 0.875f}, {0.0f, 0.625f, 0.333f, 0.875f}});
					autoLayoutQuotaMap.put(-6, new Float[][] {{0.667f, 0.125f, 1.0f, 0.375f}, {0.0f, 0.125f, 0.667f, 0.625f}, {0.667f, 0.625f, 1.0f, 0.875f}, {0.333f, 0.625f, 0.667f, 0.875f}, {0.0f, 0.625f, 0.333f, 0.875f}, {0.667f, 0.375f, 1.0f, 0.625f}});
				}
				
			}
		}
	}
	
	public VideoGroupView(Context context) {
		super(context);
		init(context);
	}
	
	public VideoGroupView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}
	
	/**
	 * Shared by both constructors so that the quota table exists before the first layout pass
	 * reads it.
	 */
	private void init(Context context) {
        setBackgroundResource(R.drawable.svc_bg);
        initAutoLayoutAuotoMap(context);
	}
	
	/**
	 * Forwards the lifecycle call to every cell, including the reserved preview and content cells.
	 */
	public void onResume() {
		for (Iterator<Map.Entry<Integer, VideoCell>> iter = ssrcCellMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<Integer, VideoCell> entry = iter.next();
			entry.getValue().onResume();
		}
	}
	
	public void onPause() {
		for (Iterator<Map.Entry<Integer, VideoCell>> iter = ssrcCellMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<Integer, VideoCell> entry = iter.next();
			entry.getValue().onPause();
		}
	}
	
	/**
	 * Keeps at most one cell marked active through currentActiveCell: activating a cell clears the
	 * flag on the previous one, and deactivating a cell clears the pointer only if it is the
	 * current one. An unknown ssrc is logged and changes nothing.
	 */
	public void onRefreshActiveSpeaker(int ssrc, final Boolean isActive) {
		VideoCell cell = ssrcCellMap.get(ssrc);
		if (cell == null) {
			LOGGER.warning("onRefreshActiveSpeaker ssrc invalid " + ssrc);
		} else {
			if (isActive) {
				cell.setIsActive(true);
				if (cell != currentActiveCell) {
					if (currentActiveCell != null) {
						currentActiveCell.setIsActive(false);
					}
				}
				currentActiveCell = cell;
			} else {
				cell.setIsActive(false);
				if (cell == currentActiveCell) {
					currentActiveCell = null;
				}
			}
		}
	}
	
	public void onRefreshLayout(final int layout_id,
				int active_speaker_ssrc,
				final List<SvcVideoChannelParam> viewList) {
		LOGGER.info("onRefreshLayout, layoutId = " + layout_id + 
				" channelnum = " + viewList.size());
		// Starts as the number of people channels; each reserved entry inserted below adds one, so
		// the result is the total cell count used as the table key.
		int peopleLayoutId = viewList.size(); // people video only
		if (isContentEnabled && isContentSendEnabled) {
			LOGGER.severe("onRefreshLayout isContentEnabled and isContentSendEnabled are true, illegal");
		}
		if (isContentEnabled) {
			// Reserved entries are inserted at the front of the caller's own list, so that list is
			// changed and the loops below treat them like any other stream.
			viewList.add(0, new SvcVideoChannelParam(-1, ""));
			peopleLayoutId += 1;
		} else if (!deviceIsPhone() && viewList.size() > 0) {
			SvcVideoChannelParam firstPeopleChannel = viewList.get(0); // tablet: the first people video is treated as active speaker
			active_speaker_ssrc = firstPeopleChannel.getSsrc();
		}
		if (isContentSendEnabled){
			viewList.add(0, new SvcVideoChannelParam(-3, ""));
			peopleLayoutId += 1;
		}
		if (isLocalPreviewEnabled) {
			viewList.add(0, new SvcVideoChannelParam(-2, ""));
			peopleLayoutId += 1;
		}
		// Example: 3 people with content and preview enabled gives 3 + 1 + 1 = 5, negated to -5
		// because content is on.
		if (layout_id < 0 || isContentEnabled) {
			peopleLayoutId = -peopleLayoutId;
		}
		
		currentLayoutId = peopleLayoutId;
		
		ArrayList<SvcVideoChannelParam> addVideoList = new ArrayList<SvcVideoChannelParam>();
		ArrayList<Map.Entry<Integer, VideoCell>> delEntryList = new ArrayList<Map.Entry<Integer, VideoCell>>();
		// collect child video to be add
		for (SvcVideoChannelParam cp : viewList) {
			// Only channels without a cell become additions, so reserved cells already created by
			// the setters are not created again.
			if (!ssrcCellMap.containsKey(cp.getSsrc())) {
				addVideoList.add(cp);
			}
		}
		// collect child video to be remove, and refresh active speaker state
		for (Iterator<Map.Entry<Integer, VideoCell>> iter = ssrcCellMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<Integer, VideoCell> entry = iter.next();
			boolean bFind = false;
			for (SvcVideoChannelParam cp : viewList) {
				if (cp.getSsrc() == entry.getKey()) {
					bFind = true;
					VideoCell cell = entry.getValue();
					if (cp.getDisplayName() != null && cp.getDisplayName().length() > 0) {
						cell.setDisplayName(cp.getDisplayName());
					}
					if (entry.getKey() == active_speaker_ssrc) {
						cell.setIsActive(true);
					} else {
						cell.setIsActive(false);
					}
					break;
				}
			}
			if (!bFind) {
				delEntryList.add(entry); 
			}
		}
		
		// Pairs additions with removals: with 2 to add and 3 to remove, steps 0 and 1 reuse
		// removed cells under the new ssrcs and step 2 pauses and destroys the third; with 3 to
		// add and 1 to remove, one cell is reused and two new people cells are made.
		int cellCount = Math.max(addVideoList.size(), delEntryList.size());
		for (int i = 0; i < cellCount; i++) {
			if (i < addVideoList.size()) {
				VideoCell newCell = null;
				if (i < delEntryList.size()) { //replace cell
					newCell = delEntryList.get(i).getValue();
					ssrcCellMap.remove(delEntryList.get(i).getKey());
					// A reused cell now shows another stream, so it can no longer hold full-screen
					// mode.
					if (newCell == currentFullScreenCell) {
						currentFullScreenCell = null;
					}
				} else { // add cell
					newCell = new PeopleVideoCell(getContext(), this);
					newCell.setCellEventListener(this);
				}
				newCell.setSsrc(addVideoList.get(i).getSsrc());
				newCell.setDisplayName(addVideoList.get(i).getDisplayName());
				newCell.setIsActive(newCell.getSsrc() == active_speaker_ssrc);
				ssrcCellMap.put(newCell.getSsrc(), newCell);
			} else if (i < delEntryList.size()){ // remove cell
				VideoCell cell = delEntryList.get(i).getValue();
				cell.onPause();
				ssrcCellMap.remove(delEntryList.get(i).getKey());
				cell.destroy(this);
			}
		}
		
		// Points currentActiveCell at the speaker's cell and clears any previous one; if that ssrc
		// has no cell, only a warning is logged.
		onRefreshActiveSpeaker(active_speaker_ssrc, true);
		
		refreshChildViewLayout(currentLayoutId);
	}
	
    /**
     * The new size is passed to the cell for that stream; an unknown ssrc is only logged.
     */
    public void onResolutionChanged(int ssrc,
    		Resolution reso ) {
    	VideoCell cell = ssrcCellMap.get(ssrc);
    	if (cell != null) {
    		cell.onResolutionChanged(reso.getWidth(), reso.getHeight());
    	} else {
    		LOGGER.warning("onResolutionChanged invalid ssrc = " + ssrc);
    	}
    }
    
    /**
     * Only the display name is taken from the event.
     */
    public void onRefreshChannelStatus(SVCRefreshChannelStatusEvent csEvent) {
    	VideoCell cell = ssrcCellMap.get(csEvent.getSsrc());
		LOGGER.info("onRefreshChannelStatus ssrc = " + csEvent.getSsrc() + " name = " + csEvent.getDisplayName());
    	if (cell != null) {
    		cell.setDisplayName(csEvent.getDisplayName());
    	} else {
    		LOGGER.warning("onRefreshChannelStatus invalid ssrc = " + csEvent.getSsrc());
    	}
    }
    
    /**
     * Applied to every cell, the reserved ones included.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
		for (Iterator<Map.Entry<Integer, VideoCell>> iter = ssrcCellMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<Integer, VideoCell> entry = iter.next();
			entry.getValue().setZOrderMediaOverlay(isMediaOverlay);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Cells are positioned by cellLayout rather than by normal child layout, so they are
		// recomputed only when this view's own bounds change.
		if(changed) {
			refreshChildViewLayout(currentLayoutId);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * Lays out every cell from the quota table for the given id, scaled to the current width and
	 * height, unless a full-screen cell is still present.
	 */
	protected void refreshChildViewLayout(int layout_id) {
		int width = getWidth();
		int height = getHeight();
		
		LOGGER.info("refreshChildViewLayout, layout_id = " + layout_id);
		if (currentFullScreenCell != null) {
			if (ssrcCellMap.containsKey(currentFullScreenCell.getSsrc())) {
				LOGGER.info("currentFullScreenCell is not null");
				return;
			}
			//the full screen cell has been removed,
			//need drop current Full Screen view, and continue normal refresh by layout_id
			currentFullScreenCell = null;
		}

		// Tries the id and then its negation, so a negative id reaches the phone tables and a
		// positive one the tablet tables; for example -3 on a phone resolves to 3. With no table,
		// it logs and leaves the cells where they are.
		Float[][] layoutQuotas = autoLayoutQuotaMap.get(layout_id);
		if (layoutQuotas == null) {
			layoutQuotas = autoLayoutQuotaMap.get(-layout_id);
			if (layoutQuotas == null) {
				LOGGER.severe("refreshChildViewLayout, illegal layout id = " + layout_id);
				return;
			}
		}
		// refresh child by ssrcCellMap order
		Iterator<Map.Entry<Integer, VideoCell>> iter = ssrcCellMap.entrySet().iterator();
		int i = 0;// people video index
		// Counts reserved cells ahead of the people cells; when both content flags are set only
		// one is counted, since both content kinds use slot 1.
		int quotaOffset = 0;
		if (isLocalPreviewEnabled) quotaOffset++;
		if (isContentEnabled) quotaOffset++;
		if (isContentSendEnabled) quotaOffset++;
		if (isContentEnabled && isContentSendEnabled) {
			LOGGER.severe("refreshChildViewLayout isContentEnabled and isContentSendEnabled are true, illegal");
			quotaOffset--;
		}
		VideoCell mainPeopleVideo = null;
		// Stops when the people index reaches the slot count or the cells run out; reserved cells
		// never advance the people index.
		while (i < layoutQuotas.length && iter.hasNext()) {
			Float[] layoutQuota = null;
			// process local video layout, which always in quotas[0]
			Map.Entry<Integer, VideoCell> viewEntry = iter.next();
			if (viewEntry.getValue().getSsrc() == -2) {
				layoutQuota = layoutQuotas[0];
			} 
			// process content video layout, which is in quotas[1] when the layout has it
			else if (viewEntry.getValue().getSsrc() == -1) {
				layoutQuota = layoutQuotas.length > 1 ? layoutQuotas[1] : layoutQuotas[0];
			} 
			// process content sending
			else if (viewEntry.getValue().getSsrc() == -3) {
				layoutQuota = layoutQuotas.length > 1 ? layoutQuotas[1] : layoutQuotas[0];
			}
			else {
				// Without preview, the first people cell takes slot 0 and later ones take i +
				// quotaOffset; with preview and content on (offset 2), people cells take slots 2,
				// 3 and so on, and with content only (offset 1) they take 0, 2, 3.
				if (!isLocalPreviewEnabled && i == 0) {
					layoutQuota = layoutQuotas[0];
				} else {
					layoutQuota = layoutQuotas[i + quotaOffset];
					// The people cell placed in slot 1, the large region in the tablet tables, is
					// remembered for the active-speaker swap below.
					if (i + quotaOffset == 1) {
						mainPeopleVideo = viewEntry.getValue();
					}
				}
				i++;
			}
			if (layoutQuota != null && viewEntry.getValue() != null) {
				// Example: on a 1000x600 view, quota {0.75, 0.125, 1.0, 0.375} gives bounds 750,
				// 75, 1000, 225; truncation to int can leave a pixel uncovered.
				int l = (int) (width * layoutQuota[0]);
				int t = (int) (height * layoutQuota[1]);
				int r = (int) (width * layoutQuota[2]);
				int b = (int) (height * layoutQuota[3]);
                viewEntry.getValue().cellLayout(l, t, r, b);
                viewEntry.getValue().setVisibility(View.VISIBLE);
			}
		}
		// On a tablet with no content cell, the active speaker trades bounds with the cell in the
		// large slot so that the speaker is shown big.
		if (!deviceIsPhone() && !isContentEnabled && !isContentSendEnabled && mainPeopleVideo != null && 
				currentActiveCell != null && currentActiveCell != mainPeopleVideo) {
			//tablet: swap the main people position with the active speaker
			int l = mainPeopleVideo.getLeft();
			int t = mainPeopleVideo.getTop();
			int r = mainPeopleVideo.getRight();
			int b = mainPeopleVideo.getBottom();
			
			mainPeopleVideo.cellLayout(currentActiveCell.getLeft(),  currentActiveCell.getTop(), 
					currentActiveCell.getRight(), currentActiveCell.getBottom());
			currentActiveCell.cellLayout(l, t, r, b);
		}
		// Requests a new layout pass and a redraw after the cells have moved.
		forceLayout();
		invalidate();
	}
	
	/**
	 * Returns the cell stored under -2, cast to the local type, or null while the preview flag is
	 * off.
	 */
	public LocalVideoCell getLocalCell() {
		if (isLocalPreviewEnabled) {
			return (LocalVideoCell)ssrcCellMap.get(-2);
		} else {
			return null;
		}
	}
	
	/**
	 ****************************************************
	 * SVC ViewList Settings
	 ****************************************************
	 */
	public boolean isContentEnabled() {
		return isContentEnabled;
	}

	/**
	 * Creates or destroys the -1 cell to match the flag, adjusts the layout id by one, and lays
	 * the cells out again.
	 */
	public void setContentEnabled(boolean isContentEnabled) {
		LOGGER.info("setContentEnabled, new value = " + isContentEnabled);
		VideoCell contentCell = ssrcCellMap.get(-1);
		if (isContentEnabled && contentCell == null) {
			contentCell = new ContentVideoCell(getContext(), this);
			contentCell.setCellEventListener(this);
			ssrcCellMap.put(-1, contentCell);
			
			// Example: 3 becomes -4; the id is always made negative because content layouts use
			// the negative tables.
			currentLayoutId = -(Math.abs(currentLayoutId) + 1);
			// while a cell is full screen, need to normalize
			if (currentFullScreenCell != null) {
				Iterator<Map.Entry<Integer, VideoCell>> iter = ssrcCellMap.entrySet().iterator(); 
				View childView = currentFullScreenCell.getVideoView();
				if (childView instanceof ScaleVideoGLSurfaceView) {
					ScaleVideoGLSurfaceView svView = (ScaleVideoGLSurfaceView)childView;
					svView.setShowAllMode();
				}
				currentFullScreenCell = null;
				// This pass runs before the flag below is stored; the final call at the end lays
				// out again with the new value.
				refreshChildViewLayout(currentLayoutId);
				while (iter.hasNext()) {
					Map.Entry<Integer, VideoCell> viewEntry = iter.next();
					viewEntry.getValue().setVisibility(View.VISIBLE);
				}
			}
		} else if (! isContentEnabled && contentCell != null) {
			contentCell.onPause();
			ssrcCellMap.remove(-1);
			contentCell.destroy(this);
			
			// Example: -4 becomes -3.
			currentLayoutId = -(Math.abs(currentLayoutId) - 1);
		}
		this.isContentEnabled = isContentEnabled;
		refreshChildViewLayout(currentLayoutId);
	}

	public boolean isContentSendEnabled() {
		return isContentSendEnabled;
	}
	
	public void setContentSendEnabled(boolean isContentSendEnabled, String pdfFileName) {
		LOGGER.info("setContentSendEnabled, new value = " + isContentSendEnabled + " filepath = " + pdfFileName);
		VideoCell contentSendCell = ssrcCellMap.get(-3);
		if (isContentSendEnabled && contentSendCell == null) {
			contentSendCell = new PDFVideoCell(getContext(), this, pdfFileName);
			// If the document cell produced no video view, it is destroyed and the flag ends
			// false, with the layout id unchanged.
			if (contentSendCell.getVideoView() == null) {
				contentSendCell.destroy(this);
				this.isContentSendEnabled = false;
				return;
			}
			contentSendCell.setCellEventListener(this);
			ssrcCellMap.put(-3, contentSendCell);
			currentLayoutId = -(Math.abs(currentLayoutId) + 1);
			// while a cell is full screen, need to normalize
			if (currentFullScreenCell != null) {
				Iterator<Map.Entry<Integer, VideoCell>> iter = ssrcCellMap.entrySet().iterator(); 
				View childView = currentFullScreenCell.getVideoView();
				if (childView instanceof ScaleVideoGLSurfaceView) {
					ScaleVideoGLSurfaceView svView = (ScaleVideoGLSurfaceView)childView;
					svView.setShowAllMode();
				}
				currentFullScreenCell = null;
				refreshChildViewLayout(currentLayoutId);
				while (iter.hasNext()) {
					Map.Entry<Integer, VideoCell> viewEntry = iter.next();
					viewEntry.getValue().setVisibility(View.VISIBLE);
				}
			}
		} else if (! isContentSendEnabled && contentSendCell != null) {
			contentSendCell.onPause();
			ssrcCellMap.remove(-3);
			contentSendCell.destroy(this);
			currentLayoutId = -(Math.abs(currentLayoutId) - 1);
		}
		this.isContentSendEnabled = isContentSendEnabled;
		refreshChildViewLayout(currentLayoutId);
	}
	
	public boolean isLocalPreviewEnabled() {
		return isLocalPreviewEnabled;
	}
	/**
	 * Unlike the content setters, this one does not lay the cells out; the new id takes effect on
	 * the next refresh.
	 */
	public void setLocalPreviewEnabled(boolean isLocalPreviewEnabled) {
		LOGGER.info("setLocalPreviewEnabled, new value = " + isLocalPreviewEnabled);
		VideoCell localCell = ssrcCellMap.get(-2);
		if (isLocalPreviewEnabled && localCell == null) {
			localCell = new LocalVideoCell(getContext(), this);
			localCell.setCellEventListener(this);
			ssrcCellMap.put(-2, localCell);
			currentLayoutId = -(Math.abs(currentLayoutId) + 1);
		} else if (!isLocalPreviewEnabled && localCell != null) {
			localCell.onPause();
			ssrcCellMap.remove(-2);
			localCell.destroy(this);
			currentLayoutId = -(Math.abs(currentLayoutId) - 1);
		} 
		this.isLocalPreviewEnabled = isLocalPreviewEnabled;
	}
	
	/**
	 * Applies only while local preview is on, since only then does getLocalCell return a cell.
	 */
	public void setVideoMuteMode(Boolean isMuteFlag) {
		if (isLocalPreviewEnabled) {
			LocalVideoCell localVideoCell = getLocalCell();
			localVideoCell.setVideoMuteMode(isMuteFlag);
		}
    }
	
    /**
     * The one cell currently marked as active speaker, or null; it is used for the tablet slot
     * swap.
     */
    private VideoCell currentActiveCell = null;
	private VideoCell currentFullScreenCell = null;
	/**
	 * Total cell count used as the quota table key; it is negative for the tablet content layouts
	 * and zero before the first refresh.
	 */
	private int currentLayoutId = 0;
	//SSRC mapping setting:
	// -1: content stream
	// -2: local preview
	// -3: content sending
	// other: different People stream
	private HashMap<Integer, VideoCell> ssrcCellMap = new HashMap<Integer, VideoCell>();
	private boolean isLocalPreviewEnabled = false;
	private boolean isContentEnabled = false;
	private boolean isContentSendEnabled = false;
	    
	/**
	 * Receives gestures that cells report after this view has handled them.
	 */
	public interface OnVideoGroupEventListener {
		public boolean onDoubleTap(MotionEvent e, VideoCell cell);
		public boolean onSingleTapConfirmed(MotionEvent e, VideoCell cell);
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, VideoCell cell);
	}
	protected OnVideoGroupEventListener mVideoGroupEventListener = null;
	public void setVideoGroupEventListener(OnVideoGroupEventListener listener) {
		mVideoGroupEventListener = listener;
	}
	@Override
	public boolean onDoubleTap(MotionEvent e, VideoCell cell) {
		Iterator<Map.Entry<Integer, VideoCell>> iter = ssrcCellMap.entrySet().iterator();
		if (currentFullScreenCell == null) { //current cell is not full screen, need set full screen
			currentFullScreenCell = cell;
			while (iter.hasNext()) {
				Map.Entry<Integer, VideoCell> viewEntry = iter.next();
				if (viewEntry.getValue() != cell) {
					viewEntry.getValue().setVisibility(View.GONE);
				} else {
					// Fills the whole view and switches a scaled video view to show-all mode.
					cell.cellLayout(0, 0, getWidth(), getHeight());
					View childView = cell.getVideoView();
					if (childView instanceof ScaleVideoGLSurfaceView) {
						ScaleVideoGLSurfaceView svView = (ScaleVideoGLSurfaceView)childView;
						svView.setShowAllMode();
					}
				}
			}
		} else {
			View childView = currentFullScreenCell.getVideoView();
			if (childView instanceof ScaleVideoGLSurfaceView) {
				ScaleVideoGLSurfaceView svView = (ScaleVideoGLSurfaceView)childView;
				svView.setShowAllMode();
			}
			currentFullScreenCell = null;
			refreshChildViewLayout(currentLayoutId);
			while (iter.hasNext()) {
				Map.Entry<Integer, VideoCell> viewEntry = iter.next();
				viewEntry.getValue().setVisibility(View.VISIBLE);
			}
		}
		forceLayout();
		invalidate();
		return (mVideoGroupEventListener == null) ? false : mVideoGroupEventListener.onDoubleTap(e, cell);
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e, VideoCell cell) {
		return (mVideoGroupEventListener == null) ? false : mVideoGroupEventListener.onSingleTapConfirmed(e, cell);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, VideoCell cell) {
		return (mVideoGroupEventListener == null) ? false : mVideoGroupEventListener.onFling(e1, e2, velocityX, velocityY, cell);
	}
	
}
