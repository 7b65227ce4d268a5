/*
 * Shows each element of the edit session's TranscodeElement as a tile in a grid, followed by one
 * add-media tile, and lets the user reorder tiles by drag and drop. doLayout rebuilds every child
 * from the session data on attach, on configuration change and on refresh(). refreshAllViews
 * rebinds the existing tiles in place after a delete, a drop, a drag end or a thumbnail-cache
 * update. A long press on a thumbnail starts a drag whose local state is the tile itself. The drag
 * listener previews the move after a short delay, auto-scrolls the parent near its edges, and
 * commits the new order to the element list on drop, restoring the tile if the drag ends without
 * one. The parent must be an AutoScrollableVerticalScrollView in portrait and an
 * AutoScrollableHorizontalScrollView in landscape, and the context must implement
 * UIManagerInterface.
 */
package com.sec.android.app.storycam.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.AppDataManager;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.storycam.summary.Summary;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class MediaEditGridView extends GridLayout {

    /**
     * Handler message that moves the dragged tile to mCurrentDropIndex; it is posted
     * MSG_DRAG_DELAY (100 ms) after a tile is entered, so quickly passing over tiles does not
     * reshuffle them.
     */
    private static final int MSG_DRAG_ENTERED = 1;
    private static final int MSG_DRAG_DELAY = 100;
    /**
     * Delay in ms before the first auto-scroll step; later steps are reposted with no delay.
     */
    private static final int AUTO_SCROLL_DELAY = 20;
    /**
     * In portrait this direction scrolls up (y by -1) and in landscape left (x by -1);
     * DIRECTION_RIGHT scrolls down or right by +1.
     */
    public static final int DIRECTION_LEFT = 2;
    private static final int DIRECTION_RIGHT = 3;
    private static final int START_SCROLL = 101;
    /**
     * Static, so all instances share it; it is set in init from the context and stays null until
     * the first attach, which is why doLayout and getView check it for null.
     */
    private static UIManagerInterface mUIMgr;
    private LayoutInflater mInflater;
    /**
     * Child index the dragged tile is moved to when MSG_DRAG_ENTERED fires; resetDragState sets it
     * back to -1.
     */
    private int mCurrentDropIndex;
    /**
     * Read by every START_SCROLL message; clearing it ends the self-reposting scroll loop at its
     * next step.
     */
    private boolean mAutoScroll;
    /**
     * Raw coordinates of the last touch seen by onInterceptTouchEvent, used by the long-click
     * listener to check that the press fell on the thumbnail.
     */
    private float mTouchX;
    private float mTouchY;
    
    /**
     * Fallback bitmaps, decoded once in init, for elements whose ID is -1 when the cache holds no
     * usable thumbnail.
     */
    private Bitmap mImageUnsupported;
    private Bitmap mVideoUnsupported;
    
    /**
     * Registered in init and removed in onDetachedFromWindow, so it is active only while the view
     * is attached.
     */
    private final AppDataManager.ThumbnailCacheUpdateListener mThumbCacheListener = new AppDataManager.ThumbnailCacheUpdateListener() {
        @Override
        public void onThumbnailCacheUpdated() {
            refreshAllViews();
        }
    };

    /**
     * Tile being dragged; set on ACTION_DRAG_ENTERED and cleared by resetDragState.
     */
    private MediaEditGridItemLayout mDraggingView;
    
    /**
     * Deletes the element at index from the session and removes the child at the same index, which
     * relies on child i always showing element i.
     */
    private final MediaEditGridItemLayout.MediaGridItemInterface mGridItemListener = new MediaEditGridItemLayout.MediaGridItemInterface() {
        @Override
        public void onDeleteButtonClicked(int index) {
            TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
            if (trans != null) {
                Element deleteElement = trans.getElement(index);
                if (deleteElement != null) {
                    VEAppSpecific.gDataMgr.doLibDeinitForElement(deleteElement);
                    trans.removeElement(deleteElement);
                    // The tile is removed by the same index because tiles and elements are kept in
                    // the same order.
                    removeViewAt(index);
                    mUIMgr.requestForOptionMenuRefresh();
                    Summary.setAnalysisRequired(true);
                    // Rebinding renumbers the remaining tiles; e.g. after deleting index 2 of 4
                    // elements, the tile that showed element 3 is now child 2 and gets index 2.
                    refreshAllViews();
                    // Because the add-media tile always trails the element tiles, a child still
                    // exists at this index after the removal, so focus moves to the next tile or
                    // to the add-media tile.
                    getChildAt(index).requestFocus();
                }
            }
        }        
    };
    
    /**
     * Gives tiles their bitmaps by element index: the cached thumbnail first, and if that is null
     * for an element with ID -1, the broken-image fallback for type 2 and the broken-video
     * fallback otherwise.
     */
    private final MediaEditGridItemLayout.ThumbnailDataProvider mThumbDataProvider = new MediaEditGridItemLayout.ThumbnailDataProvider() {
        @Override
        public Bitmap getBitmapForIndex(int index) {
            TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
            Bitmap bmp = null;
            Element element = trans.getElement(index);
            if (element != null) {
                String filepath = element.getFilePath();
                bmp = VEAppSpecific.gDataMgr.getThumbnail(filepath);
                if ( bmp == null && element.getID() == -1 ) {
                    if (element.getType() == 2) {
                        bmp = mImageUnsupported;
                    } else {
                        bmp = mVideoUnsupported;
                    }
                }
            }
            return bmp;
        }

        @Override
        public String getFilePathForIndex(int index) {
            TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
            String path = null;
            Element element = trans.getElement(index);
            if (element != null) {
                path = element.getFilePath();
            }
            return path;
        }
    };
    
    /**
     * Starts a drag only when the last touch lay strictly inside the thumbnail's global visible
     * rectangle, so a long press elsewhere on the tile returns false and is not consumed.
     */
    private final OnLongClickListener mLongClickListener = new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View view) {
					boolean eventHandled = false;
					TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
	            	if (trans != null) {
	            		// The tile's child index is used as the element index, following the order
	            		// invariant kept by doLayout and refreshAllViews.
	            		Integer dragPosition = indexOfChild(view);
	                    Element element = trans.getElement(dragPosition);
	                    if(element != null){
	                    	MediaEditGridItemLayout itemView = (MediaEditGridItemLayout)view;
	                        View childview = itemView.findViewById(R.id.editMedia_thumbnail);
	                        Rect r = new Rect(); 
	                        childview.getGlobalVisibleRect(r);
	                        
	                        if((mTouchX > r.left && mTouchX < r.right) && (mTouchY > r.top && mTouchY < r.bottom) ){
	                        	 // The clip data carries only an empty item; the drop logic works
	                        	 // from the local state, which is the tile view passed to
	                        	 // startDrag.
	                        	 ClipData.Item item = new ClipData.Item("");
	                             ClipData dragData = new ClipData(null,new String[] {"image/*"},item);
	                             view.startDrag(dragData, new DragShadowBuilder(childview),view, 0);
	                             eventHandled = true;
	                        }
	                    }
	            	}
	            	return eventHandled;
				}
			}; 

    /**
     * Created with no Looper argument, so it runs on the thread that constructs the view; both the
     * delayed tile move and the scroll loop run through it.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Moves the tile to the hovered position as a live preview; the element list
                // itself changes only on ACTION_DROP.
                case MSG_DRAG_ENTERED:
                    if (indexOfChild(mDraggingView) != mCurrentDropIndex) {
                        removeView(mDraggingView);
                        addView(mDraggingView, mCurrentDropIndex);
                    }
                    mDraggingView.refreshView(null, false);
                    break;
                // Each message scrolls the parent by one pixel along the axis for the current
                // orientation, then posts a new message with the same direction, so scrolling
                // continues until mAutoScroll is cleared.
                case START_SCROLL:
                    if (mAutoScroll) {
                        int direction = (Integer)msg.obj;
                        if (direction == DIRECTION_LEFT) {
                            if (mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                ((AutoScrollableVerticalScrollView)getParent()).customSmoothScrollBy(0,
                                        -1);
                            } else {
                                ((AutoScrollableHorizontalScrollView)getParent()).customSmoothScrollBy(
                                        -1, 0);
                            }
                        } else {
                            if (mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                ((AutoScrollableVerticalScrollView)getParent()).customSmoothScrollBy(0,
                                        1);
                            } else {
                                ((AutoScrollableHorizontalScrollView)getParent()).customSmoothScrollBy(
                                        1, 0);
                            }
                        }
                        // A fresh Message is obtained because the one being handled is recycled by
                        // the Looper after dispatch and cannot be sent again.
                        Message msg1 = Message.obtain();
                        msg1.what = START_SCROLL;
                        msg1.obj = direction;
                        mHandler.sendMessage(msg1);

                    }

                    break;
                default:
                    break;
            }
        }
    };
    
    /**
     * Works out the drag direction along one axis from consecutive location events: LEFT_DRAGGING
     * means the coordinate fell and RIGHT_DRAGGING means it rose. The value -1 marks "no previous
     * sample", so the first event only records its position; for example, y values 300 then 290
     * give LEFT_DRAGGING, and 290 twice gives NOT_DRAGGING.
     */
    private class DragMovementListener {
        public static final int MODE_PORTRAIT = 0;
        public static final int MODE_LANDSCAPE = 1;
        public static final int NOT_DRAGGING = 0;
        public static final int LEFT_DRAGGING = 1;
        public static final int RIGHT_DRAGGING = 2;
        public int movement = NOT_DRAGGING;
        private float mLastDragX = -1;
        private float mLastDragY = -1;

        public void listenToDrag(DragEvent event, int mode) {
            if (mode == MODE_LANDSCAPE) {
                float x = event.getX();
                if (mLastDragX == -1) {
                    mLastDragX = x;
                } else {
                    movement = x < mLastDragX ? LEFT_DRAGGING : (x > mLastDragX ? RIGHT_DRAGGING
                            : NOT_DRAGGING);
                    mLastDragX = x;
                }
            } else if (mode == MODE_PORTRAIT) {
                float y = event.getY();
                if (mLastDragY == -1) {
                    mLastDragY = y;
                } else {
                    movement = y < mLastDragY ? LEFT_DRAGGING : (y > mLastDragY ? RIGHT_DRAGGING
                            : NOT_DRAGGING);
                    mLastDragY = y;
                }
            }
        }

        public int getDragDirection() {
            return movement;
        }

        /**
         * Called on enter, drop and end so a direction from an earlier hover does not carry into
         * the next comparison.
         */
        public void reset() {
            mLastDragX = -1;
            mLastDragY = -1;
            movement = NOT_DRAGGING;
        }
    }
    private DragMovementListener mDragMovementListener = new DragMovementListener();

    /**
     * Attached to the grid and to every element tile. It returns false for any drag whose local
     * state is not a tile, so such drags are ignored.
     */
    private final OnDragListener mDragListener = new OnDragListener() {
        public boolean onDrag(View dropView, DragEvent event) {
        	// Local to each call, so it only holds the last element index computed in this event.
        	int  mLastDropIndex = -1;
        	boolean result = true;
            
        	if (!(event.getLocalState() instanceof MediaEditGridItemLayout)) {
                return false;
            }
            
            int action = event.getAction();
            // Entering a tile cancels any pending move and schedules one to that tile's index
            // after the delay. Entering the grid's own area targets the last element index (e.g. 4
            // with 5 elements) without scheduling a move.
            if (DragEvent.ACTION_DRAG_ENTERED == action) {
            	View draggedView = (View) event.getLocalState();
            	mDragMovementListener.reset();
            	
            	if (dropView instanceof MediaEditGridItemLayout) {
            		resetDragState();
            		mDraggingView = (MediaEditGridItemLayout)draggedView;
            		mCurrentDropIndex = indexOfChild(dropView);
                    mHandler.sendEmptyMessageDelayed(MSG_DRAG_ENTERED, MSG_DRAG_DELAY);

            	} else {
            		resetDragState();
                    TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
                    mLastDropIndex = trans.getElementCount() - 1;
                    mCurrentDropIndex = mLastDropIndex;
            		mDraggingView = (MediaEditGridItemLayout)draggedView;
            	}
            } else if (DragEvent.ACTION_DRAG_LOCATION == action) {
            	if (dropView instanceof MediaEditGridView) {
            		if (mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_PORTRAIT) {
            			int originInParent = ((AutoScrollableVerticalScrollView)getParent()).getViewStartPosition();
            			mDragMovementListener.listenToDrag(event,
            					DragMovementListener.MODE_PORTRAIT);
            			
            			// Portrait example: event y 1200 with the visible start at 400 gives 800,
            			// which is then checked against the bottom limit and, failing that, the
            			// top limit.
            			if ((event.getY() - originInParent) > VEApp.getPixDimen(R.dimen.media_edit_scroll_bottom_limit)) {
            				if ((DragMovementListener.RIGHT_DRAGGING == mDragMovementListener.getDragDirection())) {
            					startAutoScroll(DIRECTION_RIGHT);
            				}
            			} else if ((event.getY() - originInParent) < VEApp.getPixDimen(R.dimen.media_edit_scroll_top_limit)) {
            				if ((DragMovementListener.LEFT_DRAGGING == mDragMovementListener.getDragDirection())) {
            					startAutoScroll(DIRECTION_LEFT);
            				}
            			} else {
            				// stop the auto scroll
            				stopAutoScoll(event);
            			}
            		} else if (mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            			int originInParent = ((AutoScrollableHorizontalScrollView)getParent()).getViewStartPosition();
            			mDragMovementListener.listenToDrag(event,
            					DragMovementListener.MODE_LANDSCAPE);
            			
            			if ((event.getX() - originInParent) > VEApp.getPixDimen(R.dimen.media_edit_scroll_right_limit)) {
            				if ((DragMovementListener.RIGHT_DRAGGING == mDragMovementListener.getDragDirection())) {
            					startAutoScroll(DIRECTION_RIGHT);
            				}
            			} else if ((event.getX() - originInParent) < VEApp.getPixDimen(R.dimen.media_edit_scroll_left_limit)) {
            				if ((DragMovementListener.LEFT_DRAGGING == mDragMovementListener.getDragDirection())) {
            					startAutoScroll(DIRECTION_LEFT);
            				}
            			} else {
            				// stop the auto scroll
            				stopAutoScoll(event);
            			}
            		}
            	} else if (dropView instanceof MediaEditGridItemLayout) {
            		if (mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_PORTRAIT) {
            			int originInParent = 0;
            			Rect outRect = new Rect();
            			Point offset = new Point();
            			if (dropView.getGlobalVisibleRect(outRect, offset)) {
            				originInParent = outRect.top + ((int) event.getY());

            				if (offset.y < 0) {
            					originInParent = originInParent - Math.abs(offset.y);
            				}
            			}
            			mDragMovementListener.listenToDrag(event,
            					DragMovementListener.MODE_PORTRAIT);
            			
            			if (originInParent > VEApp.getPixDimen(R.dimen.media_edit_scroll_bottom_limit)) {
            				if ((DragMovementListener.RIGHT_DRAGGING == mDragMovementListener.getDragDirection())) {
            					startAutoScroll(DIRECTION_RIGHT);
            				}
            			} else if (originInParent < VEApp.getPixDimen(R.dimen.media_edit_scroll_top_limit)) {
            				if ((DragMovementListener.LEFT_DRAGGING == mDragMovementListener.getDragDirection())) {
            					startAutoScroll(DIRECTION_LEFT);
            				}
            			} else {
            				// stop the auto scroll
            				stopAutoScoll(event);
            			}
            		} else if (mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            			int originInParent = 0;
            			Rect outRect = new Rect();
            			Point offset = new Point();
            			if (dropView.getGlobalVisibleRect(outRect, offset)) {
            				originInParent = outRect.left + ((int) event.getX());

            				if (offset.x < 0) {
            					originInParent = originInParent - Math.abs(offset.x);
            				}
            			}
            			mDragMovementListener.listenToDrag(event,
            					DragMovementListener.MODE_LANDSCAPE);
            			
            			if (originInParent > VEApp.getPixDimen(R.dimen.media_edit_scroll_right_limit)) {
            				if ((DragMovementListener.RIGHT_DRAGGING == mDragMovementListener.getDragDirection())) {
            					startAutoScroll(DIRECTION_RIGHT);
            				}
            			} else if (originInParent < VEApp.getPixDimen(R.dimen.media_edit_scroll_left_limit)) {
            				if ((DragMovementListener.LEFT_DRAGGING == mDragMovementListener.getDragDirection())) {
            					startAutoScroll(DIRECTION_LEFT);
            				}
            			} else {
            				// stop the auto scroll
            				stopAutoScoll(event);
            			}
            		}
            	}
            } else if (DragEvent.ACTION_DROP == action) {
                resetDragState();
            	mDragMovementListener.reset();
                final MediaEditGridItemLayout draggedView = (MediaEditGridItemLayout)event.getLocalState();
                // By now the preview may already have moved the tile, so its current child index
                // is the target, while getIndex() still holds the element index bound before the
                // drag.
                int newPosition = indexOfChild(draggedView);
                
                if (dropView instanceof MediaEditGridItemLayout) {
                	changeElementPosition(draggedView.getIndex(), newPosition);
                	removeView(draggedView);
                	addView(draggedView, newPosition);
                } else {
                	// A drop on the grid's own area moves the element to the last element slot;
                	// e.g. dragging element 1 of 5 puts it at index 4, just before the add-media
                	// tile.
                	TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
                	mLastDropIndex = trans.getElementCount() - 1;
                    changeElementPosition(draggedView.getIndex(), mLastDropIndex);
                    removeView(draggedView);
                    addView(draggedView, mLastDropIndex);
                }
                
                // Rebinding updates every tile's stored index to the new element order, which
                // later drops and drag ends rely on.
                refreshAllViews();
            } else if (DragEvent.ACTION_DRAG_ENDED == action) {
                resetDragState();
            	mDragMovementListener.reset();
            	stopAutoScoll(event);
            	// The result is false when no drop returned true, for example a release outside
            	// any listener. The preview move is then undone using the still-unchanged element
            	// index.
            	if (!event.getResult()) {
                    final MediaEditGridItemLayout draggedView = (MediaEditGridItemLayout)event.getLocalState();
                    int originalViewPosition = draggedView.getIndex();
                    int newViewPostion = indexOfChild(draggedView);
                    if(originalViewPosition != newViewPostion) {
                    	removeView(draggedView);
                    	addView(draggedView, originalViewPosition);
                    }
                }
            	  refreshAllViews();
            }

            return result;
        }
    };

    /**
     * Ignores taps that come too soon after the previous user event, and shows the max-items
     * dialog instead of the gallery once the session holds 15 or more elements.
     */
    private final OnClickListener mAddMediaClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!CommonUtils.isUserEventTooSoonAfterPrev()) {
                TranscodeElement e = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
                if (e.getElementCount() >= 15) {
                    mUIMgr.showMaxItemsDialog();
                } else {
                    mUIMgr.launchGalleryForAddMedia();
                }
            }
        }
    };
    
    public MediaEditGridView(Context context) {
        super(context);
    }

    public MediaEditGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaEditGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Only the first call while the flag is clear posts a scroll message, so repeated location
     * events do not start parallel loops. The direction stays fixed until stopAutoScoll clears the
     * flag.
     */
    public synchronized void startAutoScroll(int direction) {
        if (!mAutoScroll) {
            mAutoScroll = true;
            Message msg = Message.obtain();
            msg.what = START_SCROLL;
            msg.obj = direction;
            mHandler.sendMessageDelayed(msg, AUTO_SCROLL_DELAY);
        }
    }

    /**
     * Only clears the flag; the loop ends when the next START_SCROLL message finds it false.
     */
    public synchronized void stopAutoScoll(DragEvent event) {
        if (mAutoScroll) {
            mAutoScroll = false;
        }
    }

    /**
     * init runs on every attach, which re-registers the cache listener removed on detach and
     * rebuilds the children.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VEAppSpecific.gDataMgr.removeThumbnailCacheUpdateListener(mThumbCacheListener);
    }

    /**
     * The column count and tile sizes depend on orientation, so the whole grid is rebuilt.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doLayout();
    }

    /**
     * mUIMgr is assigned before doLayout because the layout reads the current orientation from it.
     */
    private void init() {
        VEAppSpecific.gDataMgr.addThumbnailCacheUpdateListener(mThumbCacheListener);
        mUIMgr = (UIManagerInterface)getContext();
        mInflater = LayoutInflater.from(getContext());
        
        if (mImageUnsupported == null) {
            mImageUnsupported = BitmapFactory.decodeResource(getResources(),
                    R.drawable.pic_broken);
        }

        if (mVideoUnsupported == null) {
            mVideoUnsupported = BitmapFactory.decodeResource(getResources(),
                    R.drawable.movie_broken);
        }
        
        // The grid must already have a LayoutTransition; its appearing and disappearing animations
        // are cut to 50 ms.
        LayoutTransition transition = getLayoutTransition();
        Animator anim = transition.getAnimator(LayoutTransition.APPEARING);
        Animator animDis = transition.getAnimator(LayoutTransition.DISAPPEARING);
        anim.setDuration(50);
        animDis.setDuration(50);
        doLayout();
        showToastForShortClips();
    }

    /**
     * Shows at most one toast, for the first type-1 element whose duration is at most 15000, with
     * 15 formatted into the message.
     */
    private void showToastForShortClips() {
        TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
        if (trans != null) {
            Element elem = null;
            for (int i = 0; i < trans.getElementCount(); i++) {
                elem = trans.getElement(i);
                if (elem != null) {
                    // video clip
                    if (elem.getType() == 1) {
                        if (elem.getDuration() <= 15000L) {
                            String toastString = String.format(
                                    VEApp.getStringValue(R.string.toast_videoclip_less_duration_editMode),
                                    15);
                            VEApp.showToast(getContext(), toastString, Toast.LENGTH_SHORT);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Records, by position, the transition edit of every element except the last; e.g. with 4
     * elements only positions 0, 1 and 2 are read. A null list gives an empty map.
     */
    private HashMap<Integer, Edit> getCurrentTransitionMap(TranscodeElement transcodeElement) {

        HashMap<Integer, Edit> editMap = new HashMap<Integer, Edit>();
        List<Element> elementList = transcodeElement.getElementList();
        if (elementList == null) {
            return editMap;
        }

        int count = transcodeElement.getElementCount() - 1;

        for (int i = 0; i < count; i++) {
            Element element = elementList.get(i);
            Edit transEdit = element.getTransitionEdit();
            if (transEdit != null) {
                editMap.put(i, new Edit(transEdit));
            }
        }
        return editMap;
    }

    /**
     * Strips the transition from every element, then gives each element except the last the edit
     * recorded for its position. For A,B,C with t0 and t1, moving C to the front gives C with t0
     * and A with t1, and B has none.
     */
    private void changeTransitions(HashMap<Integer, Edit> editHashMap,
            TranscodeElement transcodeElement) {

        List<Element> elementList = transcodeElement.getElementList();

        int count = elementList.size();

        for (int i = 0; i < count; i++) {
            Element element = elementList.get(i);
            element.removetransitionEdit();
            if (i != elementList.size() - 1) {
                element.addEdit(editHashMap.get(i));
            }
        }
    }

    private void changeElementPosition(int draggingViewPosition, int droppedViewPosition) {
        TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
        if (trans != null) {
            Element draggedElement = trans.getElement(draggingViewPosition);
            if (draggedElement != null) {
                // Transitions stay bound to positions, not to the moved element
                HashMap<Integer, Edit> editMap = getCurrentTransitionMap(trans);
                trans.removeElement(draggedElement);
                trans.insertElement(draggedElement, droppedViewPosition);
                changeTransitions(editMap, trans);
            }
            // Runs even when the element lookup fails, as long as a session exists.
            mUIMgr.requestForOptionMenuRefresh();
        }
    }

    /**
     * The layout transition is detached while every child is removed and re-added so the rebuild
     * is not animated, then restored. In landscape all tiles sit in one row (element count + 1
     * columns). In portrait the column count comes from a resource.
     */
    private void doLayout() {
        LayoutTransition layoutTransition = getLayoutTransition();
        setLayoutTransition(null);
        TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
        removeAllViews();

        if (trans != null) {
            int columnCount;
            if (mUIMgr != null && mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columnCount = trans.getElementCount() + 1;
            } else {
                columnCount = VEApp.getIntegerValue(R.integer.mediaeditgrid_numColumns);
            }
            setColumnCount(columnCount);
            
            int elementCount = trans.getElementCount();
            
            // Children 0..elementCount-1 are element tiles and child elementCount is the add-media
            // tile; with no elements, only the add-media tile is added.
            if (elementCount > 0) {
                // Add one more item in Grid as "AddMedia Button"
                for (int i = 0; i <= elementCount; i++) {
                    View v = getView(i, trans.getElement(i), elementCount);
                    v.setId(View.generateViewId());
                    addView(v, i);
                }
            } else {
                View v = getView(0, null, 0);
                addView(v, 0);
            }
        }
        setOnDragListener(mDragListener);
        setLayoutTransition(layoutTransition);
    }

    /**
     * Builds the tile for one position: the add-media tile when position equals elementCount,
     * otherwise an element tile bound to element.
     */
    private View getView(int position, Element element, int elementCount) {
        View v;

        // The add-media tile is a RelativeLayout sized as a grid cell with a centred ImageButton;
        // the cell fills the width (-1 is MATCH_PARENT) in portrait and has a fixed width in
        // landscape.
        if (position == elementCount) {
            RelativeLayout baseLayout = new RelativeLayout(getContext());
            
            ImageButton addmediaview = new ImageButton(getContext());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            android.widget.RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (mUIMgr != null && mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = VEApp.getPixDimen(R.dimen.lite_media_editGrid_itemWidth);
            } else {
                params.width = -1;
            }
            paramsImage.width = VEApp.getPixDimen(R.dimen.lite_media_editGrid_add_media_width);
            paramsImage.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.height = VEApp.getPixDimen(R.dimen.lite_media_editGrid_itemHeight);
            paramsImage.height = VEApp.getPixDimen(R.dimen.lite_media_editGrid_add_media_height);
            params.topMargin = VEApp.getPixDimen(R.dimen.lite_edit_grid_item_marginTop); 
            addmediaview.setImageResource(R.drawable.add_media_image_selector);
            addmediaview.setPadding(VEApp.getPixDimen(R.dimen.lite_media_editGrid_marginLeft), 0, VEApp.getPixDimen(R.dimen.lite_media_editGrid_marginLeft), 0);
            addmediaview.setLayoutParams(paramsImage);
            addmediaview.setFocusable(true);
            addmediaview.setBackgroundResource(R.drawable.ripple_effect);
            baseLayout.setLayoutParams(params);
            addmediaview.setOnClickListener(mAddMediaClickListener);
            baseLayout.addView(addmediaview);
            addmediaview.setContentDescription(VEApp.getStringValue(R.string.add_media));
            addmediaview.setHovered(true);
            ConfigUtils.setHovering(getContext(), addmediaview);
            v = baseLayout;
        } else {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getContext());
            }
            // Inflating with a null parent drops the layout params of the XML root, so grid params
            // are built and set below.
            MediaEditGridItemLayout itemLayout = (MediaEditGridItemLayout)mInflater.inflate(
                    R.layout.media_edit_grid_item, null);
            itemLayout.setOnDragListener(mDragListener);
            itemLayout.setOnLongClickListener(mLongClickListener);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            RelativeLayout unsupportedLayout = (RelativeLayout) itemLayout.findViewById(R.id.editMediaUnsupported);
            
            if ((mUIMgr != null && mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            	params.width = VEApp.getPixDimen(R.dimen.lite_media_editGrid_itemWidth_landscape);
                params.topMargin = VEApp.getPixDimen(R.dimen.lite_edit_grid_item_marginTop); 
                params.height = -1;
            } else {
                params.width = -1;
                // In portrait the first tile gets no top margin so the column starts flush;
                // refreshAllViews applies the same rule after reordering.
                if ( position == 0 ) {
                    params.topMargin = 0;
                } else {
                    params.topMargin = VEApp.getPixDimen(R.dimen.lite_edit_grid_item_marginTop); 
                }
                params.height = VEApp.getPixDimen(R.dimen.lite_media_editGrid_itemHeight_border);
            }

            itemLayout.setLayoutParams(params);
            if (element != null) {
                itemLayout.setMetaData(position, mGridItemListener, mThumbDataProvider,
                        element.getType(), (element.getID() != -1));
                if (mUIMgr != null) {
                    itemLayout.setConfig(mUIMgr.getCurrentConfig());
                }
                
                if (element.getType() == 1) {
                    if (element.isUHD()) {
                        ImageView uhdIcon = (ImageView) itemLayout.findViewById(R.id.element_uhd);
                        uhdIcon.setVisibility(View.VISIBLE);
                    } else if(element.isWQHD()){
                        ImageView uhdIcon = (ImageView) itemLayout.findViewById(R.id.element_wqhd);
                        uhdIcon.setVisibility(View.VISIBLE);
                    }
                }
                
                // Elements with an ID other than -1 use the cached thumbnail directly, and type 1
                // also shows its duration. Elements with ID -1 use a cached thumbnail only if it
                // exists and is not recycled, else the broken fallback, and always show the
                // unsupported overlay.
                if (element.getID() != -1) {
                    itemLayout.refreshView(VEAppSpecific.gDataMgr.getThumbnail(element.getFilePath()),
                            true);
                    if (element.getType() == 1) {
                        itemLayout.setMediaDuration(CommonUtils.getTimeInText(element.getDuration()));
                    }
                } else {

                    if (element.getType() == 2) {
                        /* Unsupported image */
                        Bitmap bmp =  VEAppSpecific.gDataMgr.getThumbnail(element.getFilePath());
                        if (bmp != null && !bmp.isRecycled()) {
                            itemLayout.refreshView(bmp, true);
                        } else {
                            itemLayout.refreshView(mImageUnsupported, true);
                        }
                        unsupportedLayout.setVisibility(View.VISIBLE);
                    } else {
                        /* Unsupported video */
                        Bitmap bmp =  VEAppSpecific.gDataMgr.getThumbnail(element.getFilePath());
                        if (bmp != null && !bmp.isRecycled()) {
                            itemLayout.refreshView(bmp, true);
                        } else {
                            itemLayout.refreshView(mVideoUnsupported, true);
                        }
                        unsupportedLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                itemLayout.refreshView(null, true);
            }
            v = itemLayout;
        }
        return v;
    }

    /**
     * Rebinds existing tiles without recreating them, pairing child i with element i. The
     * add-media tile is skipped because it is not a MediaEditGridItemLayout.
     */
    private void refreshAllViews() {
        final int childCount = getChildCount();
        TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v == null || !(v instanceof MediaEditGridItemLayout)) {
                continue;
            }
            Element element = trans.getElement(i);
            // The overlay and both badges are hidden first because a reused tile may still show
            // flags from the element it held before a move or delete.
            RelativeLayout unsupLayout = (RelativeLayout)((MediaEditGridItemLayout)v).findViewById(R.id.editMediaUnsupported);
            unsupLayout.setVisibility(View.GONE);
            ImageView uhdIcon = (ImageView)((MediaEditGridItemLayout)v).findViewById(R.id.element_uhd);
            uhdIcon.setVisibility(View.GONE);
            ImageView wqhdIcon = (ImageView)((MediaEditGridItemLayout)v).findViewById(R.id.element_wqhd);
            wqhdIcon.setVisibility(View.GONE);
            if (element != null) {
                ((MediaEditGridItemLayout)v).setMetaData(i, mGridItemListener, mThumbDataProvider,
                        element.getType(), (element.getID() != -1));

                if (element.getType() == 1) {
                    if (element.isUHD()) {
                        uhdIcon.setVisibility(View.VISIBLE);
                    } else if(element.isWQHD()){
                        wqhdIcon.setVisibility(View.VISIBLE);
                    }
                }
                
                if (element.getID() != -1) {
                    ((MediaEditGridItemLayout)v).refreshView(
                            VEAppSpecific.gDataMgr.getThumbnail(element.getFilePath()), true);
                } else {
                    if (element.getType() == 2) {
                        /* Unsupported image */
                        Bitmap bmp =  VEAppSpecific.gDataMgr.getThumbnail(element.getFilePath());
                        if (bmp != null && !bmp.isRecycled()) {
                            ((MediaEditGridItemLayout)v).refreshView(bmp, true);
                        } else {
                            ((MediaEditGridItemLayout)v).refreshView(mImageUnsupported, true);
                        }
                        unsupLayout.setVisibility(View.VISIBLE);
                    } else {
                        /* Unsupported video */
                    	Bitmap bmp =  VEAppSpecific.gDataMgr.getThumbnail(element.getFilePath());
                        if (bmp != null && !bmp.isRecycled()) {
                            ((MediaEditGridItemLayout)v).refreshView(bmp, true);
                        } else {
                            ((MediaEditGridItemLayout)v).refreshView(mVideoUnsupported, true);
                        }
                        unsupLayout.setVisibility(View.VISIBLE);
                    }
                }
		    	// The top margin is recomputed because a tile can become first, or stop being
		    	// first, after a reorder or delete.
		    	GridLayout.LayoutParams params = (GridLayout.LayoutParams) v.getLayoutParams();
            	if ( i == 0 && mUIMgr != null && mUIMgr.getCurrentConfig().orientation == Configuration.ORIENTATION_PORTRAIT ) {
            		params.topMargin = 0; 
            	} else {
            		params.topMargin = VEApp.getPixDimen(R.dimen.lite_edit_grid_item_marginTop);
            	}
            	v.setLayoutParams(params);
            }
        }
    }

    /**
     * Removing the pending MSG_DRAG_ENTERED stops a delayed preview move from firing after the
     * pointer has left the tile or the drag has finished.
     */
    private void resetDragState() {
        mHandler.removeMessages(MSG_DRAG_ENTERED);
        mCurrentDropIndex = -1;
        mDraggingView = null;
    }

    /**
     * Public entry for a full rebuild from the current session data.
     */
    public void refresh() {
        doLayout();
    }

    /**
     * Records the raw position of every touch that passes through the grid before children handle
     * it, so the long-click listener can test where the press landed; interception itself is left
     * to GridLayout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	mTouchX = ev.getRawX();
    	mTouchY = ev.getRawY();
        return super.onInterceptTouchEvent(ev);
    }
}
