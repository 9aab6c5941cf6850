/*
 * Face beauty editing panel. open inflates the face panel and wires its FaceBeautyAction and
 * FaceBeautyControlView, then creates a FaceEffect whose bitmap load is queued on the photo view.
 * It also binds the tool buttons. Each tool click selects a mapped control, sets the toolbar title
 * and shows, switches or hides a selector bar with popup animations. showPanel slides panels away
 * and finishes the effect. open must run before onClick, showPanel or onPanelShown, because it
 * assigns effect, panelRoot and selectorBar.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.peltevik.PhotoEditor.face.FaceBeautyControlView;
import com.peltevik.PhotoEditor.face.FaceBeautyParams;
import com.peltevik.camera.PhotoEditor.actions.FaceBeautyAction;

public class FaceBeautyPanel  extends BaseEffectPanel  implements android.view.View.OnClickListener{
	private int selectedIndex;
	private boolean showPending = false;
	private boolean hidePending = false;
	ViewGroup panelRoot;
	View selectorBar;
	/**
	 * Highlighted tool button, or null when no tool is selected; onClick uses it to choose between
	 * showing, switching and hiding the selector bar.
	 */
	View selectedView;
	/**
	 * Assigned only in open and queued on the host there; onPanelShown calls finish on it.
	 */
	FaceEffect effect;
	PhotoEditor editor;
	FaceBeautyControlView controlView;
	FaceBeautyParams faceParams;
	

	/**
	 * Disables six of the eight tool buttons, leaving btnNose and btnCloseFreckle enabled, then
	 * shows a hint toast.
	 */
	public void disableButtons() {
		panelView.findViewById( R.id.btnWhiteTeeth ).setEnabled( false );
		panelView.findViewById( R.id.btnFreckle ).setEnabled( false );
		panelView.findViewById( R.id.btnPlump ).setEnabled( false );
		panelView.findViewById( R.id.btnCloseNose ).setEnabled( false );
		panelView.findViewById( R.id.btnFaceLift ).setEnabled( false );
		panelView.findViewById( R.id.btnEye ).setEnabled( false );
		
		Toast.makeText(photoView.getContext(), R.string.toast_face_beauty_hint, 300).show();
	}

	/**
	 * Finds panelRoot through the container's root view and inflates the panel without attaching
	 * it. It then connects the action's done listener and the control view's detection callback,
	 * and gives the control view fresh backup and current params. Finally it adds the panel to
	 * mContainer, so later lookups on mContainer find its views.
	 */
	public void createPanel() {
		panelRoot = (ViewGroup)mContainer.getRootView().findViewById( R.id.faceContainer );
		panelView = (ViewGroup)mInflater.inflate(R.layout.effects_face_panel, null, false);
		
		FaceBeautyAction action = (FaceBeautyAction)panelView.findViewById(R.id.face_beauty);
		action.setDoneListener(new ActionDoneListener(this));
		controlView = (FaceBeautyControlView) panelView.findViewById(R.id.face_control);
		controlView.setListener(new FaceDetectCallback(this, action));
		controlView.setBackupParams(new FaceBeautyParams());
		controlView.setParams(new FaceBeautyParams());
		selectedAction = action;
		mContainer.addView(panelView);
	}
	

	/**
	 * Makes this panel the click handler for all eight tool buttons and caches the selector bar;
	 * it needs the inflated panel already inside viewgroup.
	 */
	private void bindButtons(ViewGroup viewgroup) {
		viewgroup.findViewById( R.id.btnEye ).setOnClickListener( this );
		viewgroup.findViewById( R.id.btnWhiteTeeth ).setOnClickListener( this );
		viewgroup.findViewById( R.id.btnFreckle ).setOnClickListener( this );
		viewgroup.findViewById( R.id.btnCloseFreckle ).setOnClickListener( this );
		viewgroup.findViewById( R.id.btnFaceLift ).setOnClickListener( this );
		viewgroup.findViewById( R.id.btnPlump ).setOnClickListener( this );
		viewgroup.findViewById( R.id.btnNose ).setOnClickListener( this );
		viewgroup.findViewById( R.id.btnCloseNose ).setOnClickListener( this );
		this.selectorBar = viewgroup.findViewById( R.id.selectorBar );
	}

	/**
	 * The effect is returned at once while its bitmap loads in a pending task on the photo view,
	 * with the toolbar spinner shown meanwhile.
	 */
	public EditOperation createEffect() {
		FaceEffect faceeffect = new FaceEffect();
		toolbar.showSpinner();
		photoView.addPendingTask(new BitmapLoadTask(this, faceeffect));
		return faceeffect;
	}

	/**
	 * Sets toolType, which open later passes to toolbar.onStateChanged.
	 */
	public FaceBeautyPanel(PhotoEditor photoeditor, PhotoView photoview, EffectsMenu filtershowactivity, ViewGroup view, FrameLayout framelayout, EditRenderer editrenderer) {
		super(photoeditor, photoview, filtershowactivity, view, framelayout, editrenderer);
		toolType = 3;
		editor = photoeditor;
	}

	/** The face control, among those the slider edits, that each tool button drives. */
	private static int controlOf(int buttonId) {
		switch (buttonId) {
		case R.id.btnEye: return R.id.bigsmalleyes;
		case R.id.btnWhiteTeeth: return R.id.skinwhiten;
		case R.id.btnFreckle: return R.id.adRemoveMoles;
		case R.id.btnCloseFreckle: return R.id.adFlash;
		case R.id.btnFaceLift: return R.id.adSlimFace;
		case R.id.btnPlump: return R.id.brightenSkin;
		case R.id.btnNose: return R.id.skinMode;
		case R.id.btnCloseNose: return R.id.adLightPouch;
		// Any other id is passed through unchanged.
		default: return buttonId;
		}
	}

	/**
	 * Every click first selects the mapped control, including a repeat click on the button that is
	 * already selected.
	 */
	@Override
	public void onClick( View view ) {
		controlView.setSelectedControl(controlOf(view.getId()));
		switch(view.getId())
		{
		case R.id.btnEye:
		{
			toolbar.setTitleRes( R.string.action_eye);
			break;
		}
		case R.id.btnWhiteTeeth:
		{
			toolbar.setTitleRes( R.string.action_white_teeth);
			break;
		}
		case R.id.btnFreckle:
		{
			toolbar.setTitleRes( R.string.action_freckle);
			break;
		}
		case R.id.btnFaceLift:
		{
			toolbar.setTitleRes( R.string.action_face_lift);
			break;
		}
		case R.id.btnPlump:
		{
			toolbar.setTitleRes( R.string.action_plump);
			break;
		}
		case R.id.btnNose:
		{
			toolbar.setTitleRes( R.string.action_nose);
			break;
		}
		case R.id.btnCloseNose:
		{
			toolbar.setTitleRes( 2131494285 );
			break;
		}
		case R.id.btnCloseFreckle:
		{
			toolbar.setTitleRes( 2131494280 );
			break;
		}
		default:
			break;
		
		}
		
		// First selection: reveal the selector bar with the enter animation, highlight the button
		// and refresh the seek bar for the newly selected control.
		if(selectedView == null) {
			this.selectorBar.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this.mContainer.getContext(), R.anim.popup_enter);
			animation.setAnimationListener(new ShowSelectionAnimationListener(this));
			selectorBar.startAnimation(animation);
			selectedView = view;
			selectedView.setSelected(true);
			controlView.updateSeekBar();
		}else if(view != selectedView) {
			selectedView.setSelected(false);
			selectedView = view;
			selectedView.setSelected(true);
			Animation animation2 = AnimationUtils.loadAnimation( mContainer.getContext(), R.anim.popup_exit );
			animation2.setAnimationListener( new SwitchSelectionAnimationListener(this) );
			selectorBar.startAnimation( animation2 );
		} else {
			selectedView.setSelected(false);
 			Animation animation3 = AnimationUtils.loadAnimation( mContainer.getContext(), R.anim.popup_exit );
			animation3.setAnimationListener( new HideSelectionAnimationListener(this) );
			selectorBar.startAnimation( animation3 );
		}
	
	}

	@Override
	public EditOperation getRenderChain() {
		return null;
	}

	/**
	 * Requires open to have run, since effect is assigned only there.
	 */
	@Override
	public void onPanelShown() {
		effect.finish();
	}

	/**
	 * createPanel must come before bindButtons, because the buttons and selector bar live in the
	 * panel that createPanel adds to mContainer. The container is then hidden and no tool is
	 * selected before the toolbar enters the face beauty state.
	 */
	@Override
	public void open(int i) {
		selectedIndex = i;
		createPanel();
		effect = (FaceEffect)createEffect();
		host.queueAction(effect);
		panelRoot.findViewById( R.id.btnClosePanel ).setOnClickListener( new BackClickListener(this) );
		panelRoot.findViewById( R.id.btnDone ).setOnClickListener(new FaceBeautyCloseClickListener(this));
		mContainer.setVisibility(View.GONE);
		bindButtons(mContainer);
		selectedView = null;
		selectorBar.setVisibility(View.GONE);	
		showDetail( false );
		toolbar.onStateChanged( toolType , R.string.action_face_beauty);
	}

	/**
	 * Both branches call onPanelShown right away, not when the slides end. Fractions are of each
	 * view's own height: editPanels moves down one height, and fxPanels moves up one. Both use the
	 * default duration, since 0 is passed.
	 */
	@Override
	public void showPanel() {
		closeSelection(null, false);
	    if(panelRoot.getVisibility() == View.VISIBLE)
	    {
	    	AnimationHelper.slideViews(panelRoot.findViewById(R.id.editPanels), 0.0F, 1.0F, null, 1.0F, 0.0F, 0, new HidePanelListener(this));
	    	AnimationHelper.slideViews(panelRoot.findViewById(R.id.fxPanels), 0.0F, -1.0F, null, -1.0F, 0.0F, 0, new PanelShownListener(this));
	    } else{
	    	AnimationHelper.slideViews(mContainer, 0.0F, 1.0F, detailContainer, 1.0F, 0.0F, 0, new ViewRemovedListener(this));
	    	toolbar.showEffectsPanel();
	    }
	    onPanelShown();
	    
	}

}
