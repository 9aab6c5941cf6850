/*
 * Binds one SeekBar to whichever FaceBeautyParams field the selected control id names.
 * updateSeekBar copies that field into the bar as the strength times 100 or the mode times 50.
 * onStopTrackingTouch writes the bar back into the same params object, as progress divided by 100
 * or a snapped mode, and hands it to the listener. setParams and setSelectedControl must be called
 * first, and the child views are looked up only in onFinishInflate, so the view must be inflated
 * from a layout that contains them.
 */
package com.peltevik.PhotoEditor.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class FaceBeautyControlView extends RelativeLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * An R.id value compared against the listed control ids; any other value sets the bar to 0 and
     * changes no field.
     */
    private int selectedControl;
    private FaceBeautyParams params, backupParams;
    SeekBar seekBar;
    View headerView, pouchControlView, moleControlView, lightControlView;
    OnBeautyChangeListener listener;

    public void setListener(OnBeautyChangeListener listener) {
        this.listener = listener;
    }

    public FaceBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedControl(int selectedControl) {
        this.selectedControl = selectedControl;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.headerView);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // The change listener is registered only here, so the bar reports nothing before inflation
        // finishes.
        seekBar.setOnSeekBarChangeListener(this);

        pouchControlView = findViewById(R.id.pouchControlView);
        moleControlView = findViewById(R.id.moleControlView);
        lightControlView = findViewById(R.id.lightControlView);
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onBeautyChanged(params);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setBackupParams(FaceBeautyParams backupParams) {
        this.backupParams = backupParams;
    }

    public void updateSeekBar() {
        if (params != null) {
            int progress = 0;
            if (selectedControl == R.id.brightenSkin) {
                // Truncates to int, so 0.28 shows as 28, while the mode values 0, 1 and 2 show as
                // 0, 50 and 100.
                progress = (int) (params.smoothStrength * 100);
            } else if (selectedControl == R.id.skinwhiten) {
                progress = (int) (params.skinColorStrength * 100);
            } else if (selectedControl == R.id.bigsmalleyes) {
                progress = (int) (params.eyeEnlargeStrength * 100);
            } else if (selectedControl == R.id.adSlimFace) {
                progress = (int) (params.slimStrength * 100);
            } else if (selectedControl == R.id.skinMode) {
                progress = params.skinColorMode * 50;
            } else if (selectedControl == R.id.adFlash) {
                progress = (int) (params.flashStrength * 100);
            } else if (selectedControl == R.id.adLightPouch) {
                progress = (int) (params.lightPouchStrength * 100);
            } else if (selectedControl == R.id.adRemoveMoles) {
                progress = (int) (params.removeMolesStrength * 100);
            }
            seekBar.setProgress(progress);
            // The three extra views show only while the skin mode control is selected; INVISIBLE
            // keeps their layout space.
            if (selectedControl == R.id.skinMode) {
                pouchControlView.setVisibility(VISIBLE);
                moleControlView.setVisibility(VISIBLE);
                lightControlView.setVisibility(VISIBLE);
            } else {
                pouchControlView.setVisibility(INVISIBLE);
                moleControlView.setVisibility(INVISIBLE);
                lightControlView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * A null argument is ignored; the object is kept by reference, so slider edits change the
     * caller's instance.
     */
    public void setParams(FaceBeautyParams params) {
        if (params != null) {
            this.params = params;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int value = seekBar.getProgress();
        double progress = value;
        // Progress 0-100 becomes 0.0-1.0, e.g. 45 becomes 0.45; params must be set before a
        // release on any listed control.
        if (selectedControl == R.id.brightenSkin) {
            params.smoothStrength = progress / 100;
        } else if (selectedControl == R.id.skinwhiten) {
            params.skinColorStrength = progress / 100;
        } else if (selectedControl == R.id.bigsmalleyes) {
            params.eyeEnlargeStrength = progress / 100;
        } else if (selectedControl == R.id.adSlimFace) {
            params.slimStrength = progress / 100;
        } else if (selectedControl == R.id.adRemoveMoles) {
            params.removeMolesStrength = progress / 100;
        } else if (selectedControl == R.id.adLightPouch) {
            params.lightPouchStrength = progress / 100;
        } else if (selectedControl == R.id.adFlash) {
            params.flashStrength = progress / 100;
        } else if (selectedControl == R.id.skinMode) {
            // 模式只有 0、1、2 三档，滑块吸附到 0 / 50 / 100
            if (progress <= 30) {
                seekBar.setProgress(0);
                params.skinColorMode = 0;
            } else if (progress > 30 && progress < 66) {
                seekBar.setProgress(50);
                params.skinColorMode = 1;
            } else {
                seekBar.setProgress(100);
                params.skinColorMode = 2;
            }
        }
        // Called after every release, with the same params object even when no field changed.
        if (listener != null) {
            listener.onBeautyChanged(params);
        }
    }
}
