/*
 * Cuts an MP4 file to a millisecond range with mp4parser. startTrim records the sync-sample times
 * of the video track and copies the file unchanged when the range already reaches its first and
 * last sync samples. Otherwise the cut points are widened to sync samples, the first track and the
 * first audio track are cropped to matching samples, and the rebuilt movie is written to dst. It
 * returns the seconds actually used, null after a plain copy, or two zeros when the first track is
 * not video.
 */
package com.travel.videoeditor.utils;

import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ClipMp4Util {
	public static final String 								TAG = ClipMp4Util.class.getSimpleName();

	public static double[] startTrim(File src, File dst, int startTrim, int endTrim) {

		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {
			Movie movie = MovieCreator.build(src.getAbsolutePath());

			List<Track> audioTracks = new LinkedList<Track>();

			List<Track> tracks = movie.getTracks();
			// Cleared so only the cropped tracks added below reach the output movie.
			movie.setTracks(new LinkedList<Track>());

			double[] durations = null;

			for (Track track : tracks) {
				if (track.getHandler().equals("vide")) {
					// Holds sync-sample start times in seconds, not durations; the first and last
					// entries bound the copy test below.
					durations = printTime(track);
				}
				if (track.getHandler().equals("soun")) {
					audioTracks.add(track);
				}
			}
			// Milliseconds to seconds, e.g. 1500 becomes 1.5.
			double startTime1 = startTrim / 1000.0;
			double endTime1 = endTrim / 1000.0;
			boolean timeCorrected = false;
			// the range covers the whole video: copy the source file unchanged
			if (durations != null && durations.length > 1
					&& (Math.abs(durations[0] - startTime1) < 0.2 || startTime1 <= durations[0])
					&& (Math.abs(durations[durations.length - 1] - endTime1) < 0.2 || endTime1 >= durations[durations.length - 1])) {
				// Reached when the start is at, before or within 0.2 s of the first sync sample
				// and the end likewise at the last; e.g. syncs at 0 and 8 s with a range of 100 to
				// 9000 ms qualify.
				if (!dst.exists()) {
					dst.createNewFile();
				}
				try {
					fos = new FileOutputStream(dst);
					fis = new FileInputStream(src);

					byte[] buffer = new byte[1024];
					int byteread = 0;
					while ((byteread = fis.read(buffer)) > 0) {
						fos.write(buffer, 0, byteread);
					}
					return null;
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
						}
					}
				}
			}

			for (Track track : tracks) {
				if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
					if (timeCorrected) {
						throw new RuntimeException(
								"The startTime has already been corrected by another track with SyncSample. Not Supported.");
					}
					// Start moves back to the sync sample at or before it and end forward to the
					// first one after it, e.g. syncs at 0, 2, 4, 6 s turn 1.5–4.5 into 0–6; a
					// second track with sync samples triggers the exception above.
					startTime1 = correctTimeToSyncSample(track, startTime1, false);
					endTime1 = correctTimeToSyncSample(track, endTime1, true);
					timeCorrected = true;
				}
			}

			// Only the first track is walked for the video cut; the first audio track is cut at the
			// same times by its own samples.
			int currentSampleVID = 0;
			Iterator<Track> iterator = tracks.iterator();
			if (iterator.hasNext()) {
				Track track = iterator.next();
				long endSample = -1L;
				long startSample = -1L;
				long sampleCount = -1L;
				long currentSample = 0;
				double currentTime = 0;
				for (int i = 0; i < track.getDecodingTimeEntries().size(); i++) {
					TimeToSampleBox.Entry entry = track.getDecodingTimeEntries().get(i);
					if (track.getHandler().equals("vide")) {
						// Counted only when the first track is video; zero leads to the early
						// return below, which writes nothing.
						currentSampleVID = (int) (currentSampleVID + entry.getCount());
					}
					for (int j = 0; j < entry.getCount(); j++) {
						// startSample ends as the last sample starting at or before the start,
						// endSample as the last starting at or before the end.
						if (currentTime <= startTime1) {
							startSample = currentSample;
						}
						if (currentTime <= endTime1) {
							endSample = currentSample;
						}
						currentTime += (double) entry.getDelta() / (double) track.getTrackMetaData().getTimescale();
						currentSample++;
						sampleCount = currentSample;
					}
				}
				movie.addTrack(new CroppedTrack(track, startSample, endSample));
				if (audioTracks.size() > 0) {
					long[] audioRange = sampleRange(audioTracks.get(0), startTime1, endTime1);
					movie.addTrack(new CroppedTrack(audioTracks.get(0), audioRange[0], audioRange[1]));
				}
			}
			if (currentSampleVID == 0) {
				return new double[] { 0.0, 0.0 };
			}
			Container out = new DefaultMp4Builder().build(movie);

			if (!dst.exists()) {
				dst.createNewFile();
			}
			// FileOutputStream truncates dst; closing the stream in finally also releases its
			// channel if writing fails.
			FileOutputStream fos1 = new FileOutputStream(dst);
			try {
				FileChannel fc = fos1.getChannel();
				out.writeContainer(fc);

				fc.close();
			} finally {
				fos1.close();
			}
			return new double[] { startTime1, endTime1 };
		} catch (Throwable throwable) {
			// Rethrows any failure, checked or not, without wrapping it.
			throw sneakyThrow(throwable);
		}
	}

	/** The first and the past-the-end sample of the track that cover start to end, in seconds. */
	private static long[] sampleRange(Track track, double start, double end) {
		// Example: samples of 0.5 s, start 1.0, end 2.0 give times 0, 0.5, 1.0, 1.5, 2.0, so first
		// becomes 2 and last 4, covering samples 2 and 3; an empty table gives {0, 0}.
		long first = 0;
		long last = 0;
		long sample = 0;
		double time = 0;
		for (TimeToSampleBox.Entry entry : track.getDecodingTimeEntries()) {
			for (int j = 0; j < entry.getCount(); j++, sample++) {
				if (time <= start) {
					first = sample;
				}
				if (time < end) {
					last = sample + 1;
				}
				time += (double) entry.getDelta() / (double) track.getTrackMetaData().getTimescale();
			}
		}
		return new long[] {first, last};
	}

	/**
	 * Sum of count times delta in timescale units, not seconds; e.g. 300 samples of delta 1000
	 * give 300,000.
	 */
	protected static long getDuration(Track track) {
		long duration = 0;
		for (TimeToSampleBox.Entry entry : track.getDecodingTimeEntries()) {
			duration += entry.getCount() * entry.getDelta();
		}
		return duration;
	}

	/**
	 * Past the last sync sample both directions fall back to the last sync time.
	 */
	private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
		double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
		long currentSample = 0;
		double currentTime = 0;
		for (int i = 0; i < track.getDecodingTimeEntries().size(); i++) {
			TimeToSampleBox.Entry entry = track.getDecodingTimeEntries().get(i);
			for (int j = 0; j < entry.getCount(); j++) {
				// Sync sample numbers are one-based, hence currentSample + 1, and binarySearch
				// needs them sorted ascending.
				if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
					timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
				}
				currentTime += (double) entry.getDelta() / (double) track.getTrackMetaData().getTimescale();
				currentSample++;
			}
		}
		double previous = 0;
		for (double timeOfSyncSample : timeOfSyncSamples) {
			if (timeOfSyncSample > cutHere) {
				if (next) {
					return timeOfSyncSample;
				} else {
					return previous;
				}
			}
			previous = timeOfSyncSample;
		}
		return timeOfSyncSamples[timeOfSyncSamples.length - 1];
	}
	
	static double[] printTime(Track track) {
		double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
		long currentSample = 0;
		double currentTime = 0;
		for (int i = 0; i < track.getDecodingTimeEntries().size(); i++) {
			TimeToSampleBox.Entry entry = track.getDecodingTimeEntries().get(i);
			for (int j = 0; j < entry.getCount(); j++) {
				if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
					timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
				}
				currentTime += (double) entry.getDelta() / (double) track.getTrackMetaData().getTimescale();
				currentSample++;
			}
		}
		return timeOfSyncSamples;
	}

	/**
	 * Erasure makes the cast unchecked, so a checked Throwable escapes undeclared; the return type
	 * only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

}
