/*
 * run opens the source through DataUriSource with a callback that reports to onError, calls
 * export, and tells the exporter's listener only when export returned normally. export drives one
 * loop in which the extractor feeds the decoder, the decoder renders onto EncoderSurface's
 * texture, each frame inside the trim window is drawn through the filter and swapped into the
 * encoder, and encoded output goes to the muxer. Once the encoder signals its end, the audio
 * samples in the same window are copied unchanged into the muxer. Thrown exceptions and the errors
 * the source reports end in onError, which sets failed and logs.
 */
package com.videoapp.media.export;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.GLES20;
import android.util.Log;

import app.video.media.engine.MediaErrorHandler;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;
import com.videoapp.media.filter.GlFilter;

import media.model.MediaType;
import media.placeholder.Placeholder;
import media.source.DataUriSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Runs one export on the exporter's executor: the source's trimmed span is decoded onto a texture,
 * each frame drawn through the filter, with the editor's segments for its time, into an H.264
 * encoder at outputSize; the source's audio over the same span is copied across, and both go into
 * the MP4 at outputPath. The editor's downloadPercent follows the video.
 */
public class ExportTask implements Runnable, MediaErrorHandler {
    private static final String TAG = "ExportTask";
    /**
     * Every dequeue waits at most 10,000 µs, that is 10 ms, so a stage with nothing ready does not
     * stall the others in the loop.
     */
    private static final long TIMEOUT_US = 10000;
    public final VideoExporter exporter;
    public boolean failed;

    public ExportTask(VideoExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void run() {
        DataUriSource source = new DataUriSource(exporter.source, exporter.context, new Placeholder(),
                new MediaErrorHandler.Callback(this));
        // Checked after the source is built, so an error raised while opening it stops the run
        // before export and before the listener.
        if (failed) {
            return;
        }
        try {
            export(source.fileDescriptor);
        } catch (Exception e) {
            onError(e);
            return;
        }
        // Reached only when export returned normally; on failure onError has run instead.
        exporter.listener.onAction();
    }

    /**
     * The export stops here; the listener is not told.
     */
    @Override
    public void onError(Exception e) {
        failed = true;
        Log.e(TAG, "Export failed", e);
    }

    private void export(FileDescriptor fd) throws IOException, InterruptedException {
        // The exporter's context must be the editor activity: it applies the filter segments for
        // each frame and receives downloadPercent.
        VideoMainActivity activity = (VideoMainActivity) exporter.context;
        GlFilter filter = exporter.filter;
        int width = exporter.outputSize.getWidth();
        int height = exporter.outputSize.getHeight();
        // Trim times are milliseconds and codec times microseconds: trimStart 2000 and trimEnd
        // 5000 give a window from 2,000,000 to 5,000,000 µs.
        long startUs = exporter.trimStart * 1000;
        long endUs = exporter.trimEnd * 1000;

        MediaExtractor videoIn = new MediaExtractor();
        videoIn.setDataSource(fd);
        // Two extractors on one descriptor let video be read in the loop and audio afterwards,
        // each with its own selected track and position.
        MediaExtractor audioIn = new MediaExtractor();
        audioIn.setDataSource(fd);
        int videoIndex = findTrack(videoIn, MediaType.VIDEO);
        int audioIndex = findTrack(audioIn, MediaType.AUDIO);
        videoIn.selectTrack(videoIndex);
        // Seeking to the previous sync sample starts decoding at a key frame at or before startUs;
        // frames decoded before startUs are dropped below.
        videoIn.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        MediaFormat inFormat = videoIn.getTrackFormat(videoIndex);

        MediaFormat outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Five bits per output pixel per second: 1280 x 720 gives 4,608,000 bps, with 30 frames
        // per second and a key frame every second.
        outFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 5);
        outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodec decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
        MediaMuxer muxer = new MediaMuxer(exporter.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        EncoderSurface gl = null;
        try {
            encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The encoder is configured before createInputSurface and started after it; the EGL
            // context is built on that surface, on this thread.
            gl = new EncoderSurface(encoder.createInputSurface());
            encoder.start();
            // The decoder renders straight onto the texture's Surface, so decoded pixels never
            // pass through this code.
            decoder.configure(inFormat, gl.decoderSurface, null, 0);
            decoder.start();
            // Must be set before the muxer starts, which happens once the encoder's output format
            // is known.
            muxer.setOrientationHint(exporter.rotation.degrees);

            MediaCodec.BufferInfo decoded = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encoded = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            int videoTrack = -1;
            int audioTrack = -1;
            // Each pass tries to feed the decoder, drain one decoder frame and drain one encoder
            // buffer; only the encoder's end-of-stream ends the loop.
            while (!encoderDone) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = videoIn.readSampleData(decoder.getInputBuffer(in), 0);
                        // A negative size means the extractor has no more samples, so an empty
                        // buffer flagged end-of-stream tells the decoder.
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, videoIn.getSampleTime(), 0);
                            videoIn.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int out = decoder.dequeueOutputBuffer(decoded, TIMEOUT_US);
                    if (out >= 0) {
                        long timeUs = decoded.presentationTimeUs;
                        // The first frame past endUs ends decoding just as the stream's own end
                        // flag does: with endUs 5,000,000 a frame at 5,033,000 is not rendered.
                        decoderDone = (decoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || timeUs > endUs;
                        // Frames before startUs, left over from the sync seek, and empty buffers
                        // are released without rendering.
                        boolean render = !decoderDone && timeUs >= startUs && decoded.size != 0;
                        // Releasing with render true sends the frame to decoderSurface, and
                        // awaitFrame then waits for it to reach the texture.
                        decoder.releaseOutputBuffer(out, render);
                        if (render) {
                            gl.awaitFrame();
                            // The segments recorded in the editor, for this frame's time.
                            activity.applyFilterAtTime(filter, timeUs / 1000);
                            // The viewport matches the encoder's size, and clearing to opaque
                            // black fills whatever the filter does not draw.
                            GLES20.glViewport(0, 0, width, height);
                            GLES20.glClearColor(0f, 0f, 0f, 1f);
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                            filter.draw(gl.texName, gl.stMatrix);
                            // Output time starts at zero: a frame at 3,500,000 µs with startUs
                            // 2,000,000 is stamped 1,500,000 µs, passed on as 1,500,000,000 ns.
                            gl.swap((timeUs - startUs) * 1000);
                            // Progress by elapsed video time: in that window the same frame gives
                            // 1,500,000 x 100 / 3,000,000 = 50, and Math.max keeps an empty window
                            // from dividing by zero.
                            activity.downloadPercent = (int) ((timeUs - startUs) * 100 / Math.max(1, endUs - startUs));
                        }
                        if (decoderDone) {
                            // Ends the encoder's input, so the encoder can emit its own
                            // end-of-stream and close the loop.
                            encoder.signalEndOfInputStream();
                        }
                    }
                }
                int out = encoder.dequeueOutputBuffer(encoded, TIMEOUT_US);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // All muxer tracks must be added before start, so the audio track, when the
                    // source has one, is added here too, with the source's own format.
                    videoTrack = muxer.addTrack(encoder.getOutputFormat());
                    if (audioIndex >= 0) {
                        audioTrack = muxer.addTrack(audioIn.getTrackFormat(audioIndex));
                    }
                    muxer.start();
                } else if (out >= 0) {
                    // Codec-config buffers are skipped because their data already came with the
                    // output format, and empty buffers carry no sample.
                    if ((encoded.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && encoded.size > 0) {
                        muxer.writeSampleData(videoTrack, encoder.getOutputBuffer(out), encoded);
                    }
                    encoder.releaseOutputBuffer(out, false);
                    // The encoder's end flag, which follows signalEndOfInputStream, ends the loop.
                    encoderDone = (encoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }

            // Audio is copied without re-encoding after all video is written; audioTrack stays -1
            // when the source has no audio track.
            if (audioTrack >= 0) {
                audioIn.selectTrack(audioIndex);
                audioIn.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                for (int size; (size = audioIn.readSampleData(buffer, 0)) >= 0; audioIn.advance()) {
                    long timeUs = audioIn.getSampleTime();
                    // Samples past endUs stop the copy; those before startUs, left by the sync
                    // seek, are skipped, and kept ones are shifted so the window starts at zero as
                    // the video does.
                    if (timeUs > endUs) {
                        break;
                    }
                    if (timeUs >= startUs) {
                        // The extractor's sync flag has the codec's key-frame value.
                        encoded.set(0, size, timeUs - startUs, audioIn.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC);
                        muxer.writeSampleData(audioTrack, buffer, encoded);
                    }
                }
            }
            // Stopping finishes the MP4 file; only after that is progress set to 100.
            muxer.stop();
            activity.downloadPercent = 100;
        } finally {
            // The finally block releases everything whether the export succeeded or threw.
            decoder.release();
            encoder.release();
            // The filter is released only once gl was built, while gl's context is still current,
            // before gl.release destroys that context.
            if (gl != null) {
                filter.release();
                gl.release();
            }
            videoIn.release();
            audioIn.release();
            muxer.release();
        }
    }

    /**
     * The first track of the type ("video/…" or "audio/…"), or -1.
     */
    private static int findTrack(MediaExtractor extractor, MediaType type) {
        // The lowercased type name gives the MIME prefix: VIDEO becomes "video/", which matches
        // "video/avc".
        String prefix = type.name().toLowerCase(Locale.ROOT) + "/";
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith(prefix)) {
                return i;
            }
        }
        // When no track matches; for audio this leaves audioTrack at -1 and the output without
        // sound.
        return -1;
    }
}
