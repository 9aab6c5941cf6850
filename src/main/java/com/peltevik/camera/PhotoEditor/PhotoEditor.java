/*
 * Loads a photo, either from an input uri or from thumbnail bytes handed over through
 * CameraSettings, shows it in a PhotoView, and lets the user apply crop and filter tools before
 * saving. onCreate reads the intent and builds the views, an EditRenderer for the edit history and
 * an ImageProcessThread for full-size work; onResume then starts loading. setSource gives the
 * preview bitmap to the renderer and enables the tools. startSave sends a save request to the
 * process thread, and hidePanels animates the panels away and shuts that thread down. One counted
 * spinner dialog is shared by all waiting work.
 */
package com.peltevik.camera.PhotoEditor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevik.PhotoEditor.face.FaceBeautifier;
import com.peltevik.camera.CameraPreferences;
import com.peltevik.camera.CameraSettings;
import com.peltevik.camera.FilterBarListView;
import com.peltevik.camera.PhoneProperty;
import com.peltevik.camera.R;
import com.peltevik.camera.PhotoEditor.ui.SpinnerProgressDialog;
import com.peltevik.camera.UserTipsView;
import com.peltevik.camera.tool.CrashLogConfig;
import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.common.uilib.QActivity;
import com.travel.filter.FilterManager;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Main activity for photo editing. Uses {@link ImageProcessThread} to do
 * graphics manipulations.
 */
public class PhotoEditor extends QActivity implements EditorToolbar,
        PhotoViewListener, ActionListener, EditListener, FlagListener {
    
    /**
     * Static, so it is shared by all editor instances. onDestroy of the instance that last set it
     * clears it.
     */
    public static Uri inputUri;
    /**
     * The instance whose onCreate last set inputUri. Only that instance clears the uri on destroy,
     * so destroying an older editor keeps a newer editor's uri.
     */
    private static PhotoEditor inputUriOwner;

    private Uri originalUri;
    Uri saveUri;
    /**
     * Photo bytes taken from CameraSettings.thumbnailBytes when the intent carries
     * self_photo_filter; cleared in onDestroy.
     */
    byte[] pendingBytes;

    /**
     * Filter name from the intent, or LensFilter when the phone property asks for it. Any non-null
     * value counts as an edit in hasEdits.
     */
    String selfPhotoFilter;
    
    private final static int SizePhotoFilterMedium = 1;
    
    private final static String FACE_BEAUTY = "gotoFaceBeauty";
    
    public final static String INVOKE_FROM = "invoke_from";

    EffectPanelManager toolbarController;
    EditRenderer editController;

    ImageProcessThread renderer;
    DialogBuilder dialogBuilder;
    private SpinnerProgressDialog progressDialog;
    private ImageView cropButton;
    private ImageView effectsButton;
    RelativeLayout topPanel;
    private TextView titleText;
    private SlideAnimator panelAnimator;
    private ImageView redoButton;
    private ImageView undoButton;

    Button saveButton;
    private Button backButton;

    View tipsView;

    PhotoView photoView;
    PhotoViewWrapper photoViewWrapper;
    RelativeLayout bottomPanel;
    Toast toast;
    EffectsBar effectsBar;

    Intent resultIntent = new Intent();
    boolean resumed = false;
    boolean faceMode = false;
    boolean busy = false;
    boolean undoEnabled = true;
    boolean loaded = false;
    boolean openFaceBeauty = false;
    boolean gotoFaceBeauty = false;
    private boolean isFaceFile = false;
    boolean originalShown = false;
    /**
     * Number of outstanding showSpinner calls; the dialog closes only when this reaches zero.
     */
    private int spinnerCount = 0;
    
    /**
     * Set when the editor starts without an input uri, or with an invoke_from extra.
     */
    boolean launchedFromOther = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceBeautifier.ensureInitialized(this);
        CameraPreferences.init(this);
        // This instance takes over the shared static uri and records itself as its owner.
        PhotoEditor.inputUri = (Uri) getIntent().getParcelableExtra("uri");
        inputUriOwner = this;
        FilterManager.InitializeTools(this.getApplicationContext());
        FilterManager.initTools();
        // Without an input uri the editor falls back to the OriginalURI extra and counts as
        // launched from elsewhere.
        if (PhotoEditor.inputUri == null) {
            originalUri = (Uri) getIntent().getParcelableExtra("OriginalURI");
            launchedFromOther = true;
        } else if (getIntent().getStringExtra(INVOKE_FROM) != null) {
            launchedFromOther = true;
        }

        selfPhotoFilter = getIntent().getStringExtra("self_photo_filter");
        if (selfPhotoFilter != null) {
            // The bytes are taken only when a filter name came with the intent. The shared field
            // is cleared right after in either case, so a later editor cannot pick up the same
            // bytes.
            pendingBytes = CameraSettings.thumbnailBytes;
        }        
        if (selfPhotoFilter == null && PhoneProperty.instance().isUseLensFilterFirstInPhotoEditor()) {
            selfPhotoFilter = "LensFilter";
        }

        CameraSettings.thumbnailBytes = null;
        saveUri = (Uri) getIntent().getParcelableExtra("SaveURI");
        gotoFaceBeauty = getIntent().getBooleanExtra(FACE_BEAUTY, false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.photo_edit);
        topPanel = (RelativeLayout) findViewById(R.id.photo_edit_top);
        bottomPanel = (RelativeLayout) findViewById(R.id.photo_edit_bottom);
        photoViewWrapper = (PhotoViewWrapper) findViewById(R.id.photo_content);
        photoViewWrapper.setActionListener(this);
        bindViews();
        photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setListener(this);
        effectsBar = (EffectsBar) findViewById(R.id.bottom_bar);
        FrameLayout panelContainer = (FrameLayout) findViewById(R.id.panel_container);
        panelAnimator = new SlideAnimator();
        editController = new EditRenderer(photoView, this);
        editController.setCallback(this);
        renderer = new ImageProcessThread(photoView, getApplicationContext());
        // The original is shown when the phone disables the original filter, or when the stored
        // filter size equals SizePhotoFilterMedium. For example, a stored size of 1 gives true,
        // and getRenderWidth and getRenderHeight then report 0.
        originalShown = !PhoneProperty.instance().isEnableOriginalFilter() || ((Integer) CameraSettings
                .getInstance().getValue(CameraSettings.photoFilterSizeKey))
                .intValue() == SizePhotoFilterMedium;
        // The process thread is started before any request is queued on it; hidePanels shuts it
        // down.
        renderer.start();
        // With neither bytes nor an input uri, the result is RESULT_OK with the empty result
        // intent. The editor closes once its views exist.
        if (pendingBytes == null && PhotoEditor.inputUri == null) {
            this.setResult(Activity.RESULT_OK, resultIntent);
            hidePanels();
        }
        toolbarController = new EffectPanelManager(this, photoView, effectsBar, panelContainer,
                editController);
        toolbarController.setToolbar(this);
        // With an input uri but no edit history and no filter name there is nothing to save yet.
        if (PhotoEditor.inputUri != null && !hasEdits()) {
            saveButton.setEnabled(false);
        }
        dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessageId(R.string.confirm_save_message);
        dialogBuilder.setNegativeButton(R.string.no, null);
        dialogBuilder.setPositiveButton(R.string.yes, new PositiveClickListener(this));
        // The face-file check by file name runs only when an input uri exists.
        if (PhotoEditor.inputUri != null) {
            isFaceFile = checkIsFaceFile();
        }
        if (gotoFaceBeauty) {
            openFaceBeauty = true;
        }
        findViewById(R.id.photo_edit_tips).setVisibility(View.INVISIBLE);
        this.loaded = false;
    }

    /**
     * The cancelled result is set first; flushing the photo view and the bar callback follow.
     */
    final void exitEditor(boolean flag) {
        setResult(Activity.RESULT_CANCELED);
        flushAndHideBar(effectsBar, flag);
    }

    // Binds listeners to various controls
    private void bindViews() {
        // Button labels switch to set_back and set_done when the caller supplied a SaveURI. Every
        // action button starts disabled and the top panel starts hidden until a source image
        // arrives.
        backButton = (Button) (Button) topPanel.findViewById(R.id.photo_edit_cancel);
        if (saveUri != null) {
            backButton.setText(R.string.set_back);
        }
        backButton.setOnClickListener(new BackClickListener(this));
        saveButton = (Button) topPanel.findViewById(R.id.photo_edit_save);
        if (saveUri != null) {
            saveButton.setText(R.string.set_done);
        }
        saveButton.setOnClickListener(new SaveClickListener(this));
        saveButton.setEnabled(false);
        cropButton = (ImageView) bottomPanel.findViewById(R.id.menu_crop_before);
        cropButton.setOnClickListener(new CropClickListener(this));
        effectsButton = (ImageView) bottomPanel.findViewById(R.id.menu_filter_started_before);
        effectsButton.setOnClickListener(new EffectsClickListener(this));
        titleText = (TextView) bottomPanel.findViewById(R.id.bottom_bar_title);
        effectsButton.setEnabled(false);
        undoButton = (ImageView) topPanel.findViewById(R.id.photo_edit_undo);
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton = (ImageView) topPanel.findViewById(R.id.photo_edit_redo);
        redoButton.setOnClickListener(new RedoClickListener(this));
        redoButton.setEnabled(false);
        undoButton.setEnabled(false);
        topPanel.setVisibility(View.GONE);
    }

    @Override
    public void showSpinner() {
        // Synchronized on the activity so the create-once check and the count change happen
        // together; nested callers share one dialog.
        synchronized (this) {
            if (progressDialog == null) {
                progressDialog = SpinnerProgressDialog.createSpinner(this);
            }
            spinnerCount++;
        }
    }

    
    @Override
    public boolean isSpinnerShowing() {
        // Reports whether the dialog exists, not how many callers are waiting.
        return this.progressDialog != null;
    }

    
    @Override
    public void hideSpinner() {
        synchronized (this) {
            // The count never stays below zero: a surplus hide leaves it at 0. For example, two
            // shows and one hide leave 1 and the dialog stays; the second hide dismisses it.
            spinnerCount--;
            if (spinnerCount <= 0) {
                spinnerCount = 0;
            }
            if (progressDialog != null && spinnerCount == 0) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    private void loadFromBytes() {
        showSpinner();
        // Byte input marks the original as shown, and the decoding runs off the UI thread in
        // LoadBytesRunnable.
        originalShown = true;
        new Thread(new LoadBytesRunnable(this)).start();
    }

    /**
     * A photo counts as a face file when its path, with the last extension removed, ends in _f.
     * For example /x/IMG_f.jpg becomes /x/IMG_f and gives true; a path whose only dot is at index
     * 0 keeps its name whole.
     */
    private boolean checkIsFaceFile() {
        boolean ret = false;
        if (inputUri == null) {
            return false;
        }

        final String uriStr = inputUri.toString();
        String file = null;
        if (uriStr.startsWith("file://")) {
            file = inputUri.getPath();
        } else {
            file = CrashLogConfig.getRealPathFromUri(this, inputUri);
        }

        if (file == null) {
            return false;
        }

        int dot = file.lastIndexOf(".");
        file = dot > 0 ? file.substring(0, dot) : file;
        ret = file.endsWith("_f");

        return ret;
    }

    private void loadInputImage() {
        showSpinner();
        
        LoadInputCallback loadCallback = new LoadInputCallback(this);
        
        // The bitmap task receives the input uri, and its result comes back through
        // LoadInputCallback.
        new LoadBitmapTask(this, loadCallback).execute(new Uri[] {
            PhotoEditor.inputUri
        });

        // Until loaded is set, a type 1 request with InitialLoadOptions is also queued on the
        // process thread.
        if (!loaded) {
            ImageRequest request = renderer.createRequest(1,
                    inputUri, new InitialLoadOptions(this), null, false);
            renderer.setRequest(request);
        }
    }

    /**
     * Called from onResume. A uri takes priority over bytes, and with neither nothing is loaded.
     */
    private void loadInitialImage() {
        if (inputUri != null) {
            loadInputImage();
        } else if (pendingBytes != null) {
            originalShown = true;
            loadFromBytes();
        }
    }

    /**
     * An edit exists when the renderer has history or a filter name was passed in, so a photo
     * opened with a filter can be saved without further changes.
     */
    private boolean hasEdits() {
        return editController.hasHistory() || selfPhotoFilter != null;
    }

    /**
     * With gotoFaceBeauty the bottom panel and the back_face_beauty view slide away; otherwise the
     * top panel slides up and the tips view slides in over 400 ms. In both cases the photo fades
     * out, and the process thread is shut down last.
     */
    final void hidePanels() {
        if(gotoFaceBeauty) {
            hideBottomPanel();
        } else {
            AnimationHelper.slideViews(topPanel, 0.0F, -1.0F, null, -1.0F, 0.0F, 400,
                new HideTopPanelEnd(this));
        }
        
        if(gotoFaceBeauty) {
            AnimationHelper.slideViews(findViewById(R.id.back_face_beauty), 0.0F, -1.0F, null, -1.0F,
                0.0F, 0, new HideGotoFaceEnd(this));
        } else {
            AnimationHelper.slideViews(findViewById(R.id.photo_edit_tips), 0.0F, 1.0F, null,
                1.0F, 0.0F, 400, new ShowTipsEnd(this));
        }
        photoView.animateAlpha(1.0F, 0.0F, 400L, new PhotoFadeEnd(this));
        photoViewWrapper.setButtonVisible(false);
        renderer.shutdown();
    }

    /**
     * A null uri leaves the result as it was, so an earlier RESULT_OK or RESULT_CANCELED stands.
     */
    void setResultUri(Uri savedUri) {
        if (savedUri != null) {
            resultIntent.setData(savedUri);
            this.setResult(Activity.RESULT_OK, resultIntent);
        }
    }

    private void dismissBar(EffectsBar bar) {
        bar.runIfReady(new DismissBarRunnable(this), false);
    }

    /**
     * Without edits the panels are hidden at once; otherwise the bar runs BarClosingRunnable. The
     * flag is not read.
     */
    void onBarClosing(EffectsBar bar, boolean flag) {
        if (!hasEdits()) {
            hidePanels();
        } else {
            bar.runIfReady(new BarClosingRunnable(this), false);
        }
    }

    /**
     * The photo view is flushed before the bar's callback runs.
     */
    private void flushAndHideBar(EffectsBar bar, boolean flag) {
        photoView.flush();        
        bar.runIfReady(new FlushAndHideRunnable(this, flag), false);
    }

    /**
     * Type 5 request on the process thread, carrying SaveRequestOptions and the face-file flag.
     */
    final void startSave() {
        ImageRequest request = renderer.createRequest(5, inputUri,
                new SaveRequestOptions(this), null, isFaceFile);
        renderer.setRequest(request);
        
    }

    /**
     * deferSave posts the save to the renderer to run when it is ready. Without it, the task runs
     * now only when saveToFile is set, and it uses the pending bytes. With both false nothing
     * runs.
     */
    private void applyOrSave(boolean saveToFile, boolean deferSave) {
        SaveCallback saveCallback = new SaveCallback(this);
        SaveTask saveTask = new SaveTask(this, inputUri, isFaceFile, null, saveCallback);
        if (deferSave) {
            editController.postUpdate(new SaveWhenReadyRunnable(this, saveTask, saveToFile));
        } else if (saveToFile) {
            saveTask.setBytes(pendingBytes);
            Void[] nullArgs = new Void[0];
            saveTask.execute(nullArgs);
        }
    }

    // End of setup methods.
    @Override
    public void onBackPressed() {
        // Back is handled in this order: an open tips view, then an active panel unless the editor
        // was opened for face beauty, then exit when there is no history, and otherwise the save
        // dialog.
        if (tipsView != null && tipsView.isShown()) {
            ((UserTipsView) tipsView).dismiss();
            tipsView = null;
        } else if (toolbarController.hasActivePanel() && !gotoFaceBeauty) {
            toolbarController.closePanel();
        } else if (!editController.hasHistory()) {
            exitEditor(true);
        } else {
            dialogBuilder.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // When pausing interrupts rendering, the spinner count is reset to one.
        if (editController.pauseRendering()) {
            spinnerCount = 1;
        }
        photoView.locked = false;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Filters are refreshed before loading, so a selected filter that has gone missing is
        // handled before the image is loaded.
        FilterBarListView.enabled = false;
        editController.resumeRendering();
        effectsBar.refreshFilters();
        loadInitialImage();
    }
    
    @Override
    protected void onDestroy() {
        // Drops every spinner reference so the dialog closes.
        synchronized (this) {
            spinnerCount = 0;
        }
        hideSpinner();
        if (inputUriOwner == this) {
            PhotoEditor.inputUri = null;
            inputUriOwner = null;
        }
        pendingBytes = null;
        super.onDestroy();
    }

    /**
     * Writes a JPEG at quality 90 to saveUri, and tells whether it was written. Without a saveUri
     * it does nothing. With a null bitmap the stream is still opened and closed.
     */
    final boolean saveBitmap(Bitmap saveBitmap) {
        ContentResolver contentResolver = getContentResolver();
        OutputStream stream = null;
        boolean written = false;
        if (saveUri != null) {
            try {
                // openOutputStream can throw FileNotFoundException, an IOException, which the
                // catch below handles.
                stream = contentResolver.openOutputStream(saveUri);
                if (saveBitmap != null) {
                    written = saveBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
                stream.close();
            } catch (IOException ioException) {
                // the stream is closed below
                written = false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
            
        }
        return written;
    }

    @Override
    public void setTitle(int paramInt) {
    }

    @Override
    public void setCropRect(RectF cropRect) {
        this.photoViewWrapper.setContentRect(cropRect);
    }

    @Override
    public void onFlagsChanged(boolean redo, boolean undo, boolean enable) {
        // The redo argument enables undo and save, and the undo argument enables redo. Pending
        // bytes keep save enabled whatever the flags say.
        undoEnabled = enable;
        redoButton.setEnabled(undo);
        undoButton.setEnabled(redo);
        saveButton.setEnabled(redo);
        if (pendingBytes != null) {
            saveButton.setEnabled(true);
        }
    }

    @Override
    public void hideView(View paramView) {
        // The given view slides up and out while the bottom panel slides in; HideViewEnd receives
        // the view to finish the change.
        AnimationHelper.slideViews(paramView, 0.0F, -1.0F, bottomPanel, -1.0F, 0.0F, 0,
                new HideViewEnd(this, paramView));
    }

    @Override
    public void applyCurrentTool() {
        // Passes true when no panel is open, together with the selected tool.
        editController.updateOrientation(!toolbarController.hasActivePanel(),
                toolbarController.getSelectedTool());
    }

    @Override
    public void applyEffectLevel() {
        editController.onToolChanged(effectsBar.getMode());
    }

    @Override
    public void onStateChanged(int index, int titleRes) {
        
        // Index 3 hides the top panel at once and, outside face-beauty mode, also animates it
        // upward. Other indexes slide the top panel out while the bottom one slides in. The
        // effects button is disabled in both cases.
        if(index == 3) {
            this.effectsButton.setEnabled(false);
            this.titleText.setText(titleRes);
            this.topPanel.setVisibility(View.INVISIBLE);
            if(!gotoFaceBeauty) {
                AnimationHelper.slideViews(this.topPanel, 0.0F, -1.0F, null, -1.0F, 0.0F, 0, new CropStateHideEnd(this));
            }            
        } else {
            this.effectsButton.setEnabled(false);
            this.titleText.setText(titleRes);
            AnimationHelper.slideViews(this.topPanel, 0.0F, -1.0F, this.bottomPanel, -1.0F, 0.0F, 0,
                    new CropStateSlideEnd(this));
        }
        photoViewWrapper.setButtonVisible(false);
    }

    @Override
    public void enableEffectsButton() {
        this.effectsButton.setEnabled(true);
        // The wrapper's button appears only when the renderer reports a special top.
        if (this.editController.isSpecialTop()) {
            this.photoViewWrapper.setButtonVisible(true);
        }
    }

    @Override
    public void showCropPanel() {
        // Both panel moves are prepared on one SlideAnimator so they run together; only the end
        // listener differs between crop and effects.
        this.panelAnimator.prepareShow(topPanel, -1.0F, 0.0F);
        this.panelAnimator.prepareHide(this.bottomPanel, 0.0F, -1.0F);
        this.panelAnimator.setEndListener(new CropPanelEnd(this));
        this.panelAnimator.start();
    }

    @Override
    public void showEffectsPanel() {
        this.panelAnimator.prepareShow(this.topPanel, -1.0F, 0.0F);
        this.panelAnimator.prepareHide(this.bottomPanel, 0.0F, -1.0F);
        this.panelAnimator.setEndListener(new EffectsPanelEnd(this));
        this.panelAnimator.start();
    }

    @Override
    public void setTitleRes(int titleResId) {
        this.titleText.setText(titleResId);
    }

    @Override
    public void refreshToolbar() {
        this.toolbarController.onDismiss();
    }

    @Override
    public boolean canUndo() {
        // Undo is offered only while onFlagsChanged has enabled it and the photo shown is not the
        // plain original.
        return this.undoEnabled && !this.originalShown;
    }
    
    @Override
    public void hideBottomPanel() {
        AnimationHelper.slideViews(this.bottomPanel, 0.0F, -1.0F, null, -1.0F, 0.0F, 0,
                new HideBottomEnd(this));
    }
    
    @Override
    public void showTopPanel() {
        AnimationHelper.slideViews(null, 0.0F, -1.0F, topPanel, -1.0F, 0.0F, 0,
                new ShowTopEnd(this));
    }
    
    public void hideTopPanel() {
        AnimationHelper.slideViews(null, 0.0F, -1.0F, this.findViewById(R.id.photo_edit_tips),
            1.0F, 0.0F, 0, new HideTopEnd(this));
    }
    
    public int getRenderHeight() {
        // Render size reads 0 while the original is shown, and the process thread's size
        // otherwise.
        int y = this.originalShown ? 0 : this.renderer.getHeight();
        return y;
    }
    
    public int getRenderWidth() {
        int x = this.originalShown ? 0 : this.renderer.getWidth();
        return x;
    }
    
    

    /** Saves the edits at full size: to the caller's SaveURI when it gave one, else as a new photo beside the source. */
    final void save() {
        // The spinner is shown first; the save request then runs on the process thread.
        showSpinner();
        startSave();
    }

    /** The photo at preview size becomes the source of the edits, and the tools open up. */
    final void setSource(Bitmap bitmap) {
        // The source tile is queued on the photo view rather than set directly. Save is enabled at
        // once for byte or filter input, since both count as edits.
        photoView.addPendingTask(new SourceTileTask(editController, ImageBuffer.fromBitmap(bitmap)));
        enableEffectsButton();
        topPanel.setVisibility(View.VISIBLE);
        if (pendingBytes != null || selfPhotoFilter != null) {
            saveButton.setEnabled(true);
        }
    }

    /** While the photo is touched, the original is shown. */
    @Override
    public void onTouchDown() {
        // Touching before a source tile exists changes nothing; onTouchUp then asks for a refresh
        // to show the edited image again.
        if (editController.sourceTile != null) {
            photoView.setImage(editController.sourceTile, false);
        }
    }

    @Override
    public void onTouchUp() {
        editController.requestRefresh();
    }

    @Override
    public void disableButtons() {
        saveButton.setEnabled(false);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
    }

    @Override
    public void enableButtons() {
        // Buttons come back through the renderer's stack notification rather than being enabled
        // here.
        editController.notifyStackChanged();
    }

    @Override
    public void highlightItem(int key, int highlightRes) {
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, highlightRes);
        // the colour panel marks its tab as it opens: its cancel/apply bar comes with it
        if (bottomPanel.getVisibility() != View.VISIBLE) {
            AnimationHelper.slideViews(null, 0.0F, -1.0F, bottomPanel, -1.0F, 0.0F, 0, null);
        }
    }

    @Override
    public void setAnchor(View anchor) {
        // The wrapper's button shows only when no anchor is set and the renderer reports a special
        // top.
        photoViewWrapper.setButtonVisible(anchor == null && editController.isSpecialTop());
    }
}
