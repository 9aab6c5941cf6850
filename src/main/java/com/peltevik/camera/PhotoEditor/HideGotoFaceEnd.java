package com.peltevik.camera.PhotoEditor;

/** The face-beauty back button has slid away as the editor closes: it stays hidden. */
class HideGotoFaceEnd implements AnimationEndListener {
    final PhotoEditor editor;

    HideGotoFaceEnd(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        editor.findViewById(R.id.back_face_beauty).setVisibility(android.view.View.GONE);
    }
}
