package com.travel.videoeditor.utils;

import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.IOException;

/** MP4 facts read by mp4parser. */
public class MP4ParserUtil {
    /** The longest track's length in seconds; 0 when the file can't be read as an MP4. */
    public static double getDuration(String path) {
        Movie movie;
        try {
            movie = MovieCreator.build(path);
        } catch (IOException e) {
            return 0;
        }
        double duration = 0;
        for (Track track : movie.getTracks()) {
            long units = 0;
            for (TimeToSampleBox.Entry entry : track.getDecodingTimeEntries()) {
                units += entry.getCount() * entry.getDelta();
            }
            duration = Math.max(duration, (double) units / track.getTrackMetaData().getTimescale());
        }
        return duration;
    }
}
