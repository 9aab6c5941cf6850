package com.peltevik.camera.PhotoEditor.actions;

import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peltevik.camera.PhotoEditor.PhotoEditor;
import com.peltevik.camera.PhotoEditor.PhotoView;
import com.peltevik.camera.R;

/**
 * Makes the overlay views that interactive actions work in (the crop box, the face view) and puts
 * them in the editor's tool layout over the photo; while a tool is active, the photo view does not
 * take the touches itself.
 */
public class EffectToolFactory {
    final PhotoEditor editor;
    final PhotoView photoView;
    final LayoutInflater inflater;
    private CropView cropView;
    private FacebeautyView facebeautyView;
    private boolean active;

    public EffectToolFactory(PhotoEditor editor, PhotoView photoView, LayoutInflater inflater) {
        this.editor = editor;
        this.photoView = photoView;
        this.inflater = inflater;
    }

    public void setActive(boolean active) {
        this.active = active;
        photoView.setEnabled(!active);
    }

    public void setToolsEnabled(boolean enabled) {
        setActive(enabled);
    }

    public void setEditing(boolean editing) {
        setActive(editing);
    }

    public boolean isActive() {
        return active;
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    private FrameLayout toolLayout() {
        return (FrameLayout) editor.findViewById(R.id.panel_container);
    }

    /** Where the photo view shows the photo, in its pixels; empty before the view is laid out. */
    RectF shownPhoto() {
        RectF shown = photoView.getDisplayRect();
        int width = photoView.getWidth();
        int height = photoView.getHeight();
        return new RectF(shown.left * width, shown.top * height, shown.right * width, shown.bottom * height);
    }

    /** Lays the tool view over the photo as the photo view shows it, so its fractions are the photo's. */
    void show(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (photoView.getWidth() > 0 && photoView.getHeight() > 0) {
            RectF shown = shownPhoto();
            params.width = Math.round(shown.width());
            params.height = Math.round(shown.height());
            params.leftMargin = Math.round(shown.left);
            params.topMargin = Math.round(shown.top);
        }
        if (view.getParent() == null) {
            toolLayout().addView(view, params);
        } else {
            view.setLayoutParams(params);
        }
        toolLayout().setVisibility(View.VISIBLE);
    }

    public CropView getCropView() {
        if (cropView == null) {
            cropView = new CropView(editor, null);
        }
        show(cropView);
        return cropView;
    }

    public FacebeautyView getFacebeautyView() {
        if (facebeautyView == null) {
            facebeautyView = new FacebeautyView(editor, null);
        }
        show(facebeautyView);
        return facebeautyView;
    }
}
