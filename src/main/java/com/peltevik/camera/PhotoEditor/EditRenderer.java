/*
 * Replays a photo's edit history into images and schedules editor work on the PhotoView. History
 * is split between doneStack, which holds the recent operations, and oldStack, which pushAction
 * fills with the oldest entry whenever doneStack already has four. tempStack is scratch space for
 * that move. Rendering starts from sourceTile and alternates between two tiles, each step reading
 * the previous step's output and writing the other tile. Most public methods only wrap work in a
 * task and queue it on the view. The cancelled flag, set by pauseRendering and cleared by
 * resumeRendering, stops render loops early.
 */
package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.peltevik.camera.R;
import com.peltevik.camera.PhotoEditor.filter.FilterEffect;

import java.util.Stack;

public class EditRenderer
{
  /**
   * volatile so that a write by pauseRendering or resumeRendering is seen by a render loop running
   * on another thread.
   */
  volatile boolean cancelled;
  /**
   * pushAction sets this false and undo sets it true. When it is false, invalidate replays every
   * doneStack entry except the top one.
   */
  boolean atTop = true;
  boolean rendering = false;
  final PhotoView view;
  ImageBuffer sourceTile;
  final Stack oldStack = new Stack();
  final Stack doneStack = new Stack();
  final Stack tempStack = new Stack();
  /**
   * The step with overall index s writes tiles[(s+1)%2] and reads the other tile, or reads
   * sourceTile when s is 0.
   */
  final ImageBuffer[] tiles = new ImageBuffer[2];
  final FlagListener host;
  private EditListener callback;
  GlRenderer glRenderer;

  public EditRenderer(PhotoView paramPhotoView, FlagListener paramPhotoEditor)
  {
    this.view = paramPhotoView;
    this.host = paramPhotoEditor;
    glRenderer = new GlRenderer(view);
  }

  private void createTile(int paramInt)
  {
    // The other tile is index XOR 1 and must already exist, since its size is copied.
    int i = paramInt ^ 0x1;
    this.tiles[paramInt] = ImageBuffer.create(this.tiles[i].width(), this.tiles[i].height());
  }

  /**
   * Frees both tiles, then rebuilds them at the source size if a source exists. It replays
   * oldStack and then doneStack, numbering steps across both stacks so that each step lands on the
   * tile applyStack expects.
   */
  final void invalidate()
  {
    for (int i = 0; i < this.tiles.length; i++) {
      if (this.tiles[i] != null) {
        this.tiles[i].clear();
        this.tiles[i] = null;
      }
    }

    if (this.sourceTile != null) {
      this.tiles[0] = ImageBuffer.create(this.sourceTile.width(), this.sourceTile.height());
      createTile(1);
      this.rendering = true;
      ImageBuffer tile = this.sourceTile;
      for (int i = 0; (i < this.oldStack.size()) && (!this.cancelled); i++) {
        tile = applyStack(this.oldStack, i, i);
      }
      // Example: with three doneStack entries and atTop false, only the first two are replayed.
      int n = this.atTop ? this.doneStack.size() : this.doneStack.size() - 1;
      for (int j = 0; (j < n) && (!this.cancelled); j++) {
        int k = this.oldStack.size();
        tile = applyStack(this.doneStack, j + k, j);
      }
      this.rendering = false;
      // A cancelled render leaves the image already shown in the view untouched.
      if (!this.cancelled)
        this.view.setImage(tile, this.atTop);
    }
  }

  /**
   * Renders only the top doneStack operation without popping it. Its global index is
   * oldStack.size()+doneStack.size()-1, so it reads the tile the previous step wrote. Example:
   * with 2 old and 3 done entries the index is 4, so it writes tiles[1] from tiles[0].
   */
  final void undo(boolean update)
  {
    if (!this.doneStack.empty()) {
      ImageBuffer tile = applyStack(this.doneStack, this.oldStack.size() + this.doneStack.size() - 1, this.doneStack.size() - 1);
      if ((update) && (!this.cancelled)) {
        this.view.setImage(tile, true);
      }
      this.atTop = true;
    }
  }

  /**
   * paramInt1 is the step's global index, which picks the tiles, and paramInt2 is the index within
   * paramStack, which picks the operation. Returns null if the input or output tile is missing.
   */
  private ImageBuffer applyStack(Stack paramStack, int paramInt1, int paramInt2)
  {
    ImageBuffer tile = null;
    int i = flipIndex(paramInt1);
    ImageBuffer tile2;
    if (paramInt1 > 0)
      tile2 = this.tiles[(i ^ 0x1)];
    else {
      tile2 = this.sourceTile;
    }
    if ((tile2 != null) && (this.tiles[i] != null)) {
      // A size mismatch reallocates the output tile at the size of the other tile.
      if (!this.tiles[i].hasSameSize(tile2)) {
        this.tiles[i].clear();
        createTile(i);
      }
      try {
        EditOperation paramEditOperation = (EditOperation)paramStack.get(paramInt2);
        paramEditOperation.applyBlend(tile2, this.tiles[i]);
      }
      catch (OutOfMemoryError t)
      {
        t.printStackTrace();
        this.tiles[i].copyFrom(tile2);
      }
      tile = this.tiles[i];
    }
    return tile;
  }

  /**
   * Step 0 maps to 1, step 1 to 0, step 2 to 1, and so on.
   */
  final int flipIndex(int paramInt) {
    return (paramInt + 1) % 2;
  }

  void postResult(FinishCallback fc) {
    this.view.post(new CallbackRunnable(this, fc));
  }

  /**
   * The stack state is read on the calling thread and posted, so the task sees the values as they
   * were at this call.
   */
  final void notifyStackChanged() {
    boolean doneEmpty = !this.doneStack.empty();
    boolean isNotEmpty = !this.tempStack.empty();
    boolean flag = allRenderable();
    this.view.post(new StackStateTask(this, doneEmpty, isNotEmpty, flag));
  }

  public void postUpdate(BitmapReceiver paramImageReceiver) {
    this.view.addPendingTask(new UpdateTask(this, paramImageReceiver));
  }

  public void saveBitmap(Bitmap paramBitmap, FinishCallback fc, String title) {
    if (!this.cancelled)
      this.view.addPendingTask(new SaveBitmapTask(this, paramBitmap, title, fc));
  }

  /**
   * Keeps doneStack at four entries before the new push. When it is full, the stack is reversed
   * into tempStack, the oldest entry, now on top, moves to oldStack, and the rest are pushed back
   * in their original order. Example: done [a,b,c,d] with d on top sends a to oldStack, leaves
   * [b,c,d], and then the action goes on top.
   */
  void pushAction(EditOperation action) {
    if (this.doneStack.size() >= 4) {
      while (!this.doneStack.isEmpty()) {
        this.tempStack.push(this.doneStack.pop());
      }
      this.oldStack.push(this.tempStack.pop());
      while (!this.tempStack.isEmpty()) {
        this.doneStack.push(this.tempStack.pop());
      }
    }
    this.doneStack.push(action);
    this.atTop = false;
    notifyStackChanged();
  }

  /**
   * True for empty stacks, otherwise only if every operation in both stacks is renderable. A
   * cancel stops the scan, and the result then covers only the entries already checked.
   */
  public boolean allRenderable() {
    boolean flag = true;
    int i = 0;
    for (i = 0; (i < this.oldStack.size()) && (!this.cancelled); i++)
      flag = (flag) && (((EditOperation)this.oldStack.get(i)).isRenderable());
    for (i = 0; (i < this.doneStack.size()) && (!this.cancelled); i++)
      flag = (flag) && (((EditOperation)this.doneStack.get(i)).isRenderable());
    return flag;
  }

  public void queueAction(EditOperation activity) {
    this.view.addPendingTask(new QueueActionTask(this, activity));
  }

  public void setCallback(EditListener paramRenderListener) {
    this.callback = paramRenderListener;
  }

  public void queueAdjust(FilterEffect adjust, boolean da, boolean db, FinishCallback fc) {
    this.view.addPendingTask(new AdjustTask(this, adjust, da, db, fc));
  }

  public void postProcessed(FinishCallback fc, boolean flag) {
    this.view.addPendingTask(new UndoRunnable(this, flag, fc));
  }

  public void queueRequest(FinishCallback fc) {
    this.view.addPendingTask(new RedoRunnable(this, fc));
  }

  /**
   * Returns false when the view was paused here. Returns true when a render was in progress, in
   * which case the view is left running.
   */
  public boolean pauseRendering()
  {
    boolean result = true;
    this.cancelled = true;
    this.view.flush();
    this.view.queueEvent(new CacheClearTask(this));
    if (!this.rendering) {
      this.view.onPause();
      result = false;
    }
    return result;
  }

  public void requestRefresh()
  {
    this.view.addPendingTask(new RefreshTask(this));
  }

  /**
   * Resumes the view only when no render is in progress, returning true in that case, and clears
   * cancelled either way.
   */
  public boolean resumeRendering() {
    boolean flag = false;
    if (!this.rendering) {
      this.view.onResume();
      flag = true;
    }
    this.cancelled = false;
    return flag;
  }

  public PhotoView getView() {
    return this.view;
  }

  public boolean hasHistory() {
    return (!this.doneStack.isEmpty()) || (!this.oldStack.isEmpty());
  }

  /**
   * True when doneStack is empty, otherwise true only if the top operation is one of four effect
   * types.
   */
  public boolean isSpecialTop() {
    boolean flag = true;
    if (!this.doneStack.isEmpty()) {
      EditOperation paramEditOperation = (EditOperation)this.doneStack.peek();
      flag = (paramEditOperation instanceof FaceEffect) || (paramEditOperation instanceof FilterEffectStep) || (paramEditOperation instanceof ColorEffectChain) || (paramEditOperation instanceof EffectChain);
    }
    return flag;
  }

  /**
   * Acts only when the top doneStack operation is a CropEffect. It shows the tile that step wrote
   * directly when there is no crop rect; otherwise it queues a task to crop it.
   */
  public void refreshCrop() {
    if (!this.doneStack.isEmpty()) {
      EditOperation top = (EditOperation)this.doneStack.get(this.doneStack.size() - 1);
      if ((top instanceof CropEffect)) {
        int i = flipIndex(this.oldStack.size() + this.doneStack.size() - 1);
        RectF crop = ((CropEffect)top).getCropRect();
        if (crop == null)
          this.view.setImage(this.tiles[i], true);
        else
          this.view.addPendingTask(new CropTask(this, crop, i));
      }
    }
  }

  /**
   * Queues a ToolChangeTask for every tool type except the crop, face-fix, doodling and mosaic
   * panels.
   */
  public void onToolChanged(int type) {
    if ((type != R.drawable.photoeditor_panel_menu_crop) && (type != R.drawable.photoeditor_panel_menu_face_fix) && (type != R.drawable.photoeditor_panel_menu_doodling) && (type != R.drawable.photoeditor_panel_menu_mosaic))
      this.view.addPendingTask(new ToolChangeTask(this));
  }

  /**
   * Portrait always queues the task, while landscape skips it for camera orientation values 1, 5,
   * 6 and 8.
   */
  public void updateOrientation(boolean isPortrait, int cameraOrientation)
  {
    if (isPortrait) {
      this.view.addPendingTask(new OrientationTask(this, isPortrait));
    }
    else if ((cameraOrientation != 1) && (cameraOrientation != 8) && (cameraOrientation != 6) && (cameraOrientation != 5)) {
      this.view.addPendingTask(new OrientationTask(this, isPortrait));
    }
  }
}
