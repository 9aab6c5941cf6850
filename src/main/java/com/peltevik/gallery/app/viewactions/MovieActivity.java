/*
 * Full-screen video screen. It reads the uri and the finishOnCompletion flag from its intent,
 * wires the back button and the top bar, and sets the title. It then builds a MovieFinishOnCancel
 * player over the root view and forwards pause, resume, state saving and destroy to that player.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.peltevik.gallery.R;

/**
 * Plays a video uri full screen, with its name in a top bar and a back button.
 */
public class MovieActivity extends Activity {
    /** Whether the player closes when a dialog of it is cancelled. */
    boolean finishOnCompletion;
    MovieViewBase player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_view);
        View rootView = findViewById(R.id.movie_view_root);
        Uri uri = getIntent().getData();
        // When the intent carries no such extra, the flag defaults to true.
        finishOnCompletion = getIntent().getBooleanExtra("android.intent.extra.finishOnCompletion", true);
        findViewById(R.id.movie_back).setOnClickListener(new BackClickListener(this));
        // The top bar gets a click listener of its own, so a tap on it is consumed by the bar.
        findViewById(R.id.movie_top_bar).setOnClickListener(new NoOpClickListener(this));
        TextView title = (TextView) findViewById(R.id.movie_title);
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            new QueryTextSetter(this, getContentResolver(), title).startQuery(0, null, uri,
                    new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null);
        } else {
            title.setText(uri.getLastPathSegment());
        }
        player = new MovieFinishOnCancel(this, rootView, this, uri, savedInstanceState, false);
    }

    @Override
    protected void onPause() {
        // The player pauses before the activity does, and it resumes only after super.onResume.
        player.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saves the position the player captured in its last onPause.
        player.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        player.onDestroy();
        super.onDestroy();
    }
}
