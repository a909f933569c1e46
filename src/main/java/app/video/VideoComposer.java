/*
 * Re-encodes one video track. Samples from a shared extractor go into a decoder, each decoded
 * frame is drawn by a renderer onto an encoder's input surface, and the encoded output goes to a
 * sample writer. Call seekTo (optional, to set a millisecond range), then configure, then drain
 * again and again until isOutputEos, then release. Each drain call first empties the encoder, then
 * handles at most one decoded frame, then feeds the decoder. One BufferInfo object is shared by
 * the seek and by the dequeues of both codecs.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import config.AlphaConfig;
import render.EncoderSurface;
import render.FrameFilter;
import render.FrameRenderer;
import render.Vector2;

import java.io.IOException;
import java.nio.ByteBuffer;

final class VideoComposer {
    /**
     * Reused for every encoder and decoder dequeue, so its fields only ever describe the buffer
     * dequeued most recently.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final MediaExtractor extractor;
    private final SampleWriter listener;
    private MediaCodec decoder;
    private ByteBuffer[] decoderInputBuffers;
    /**
     * inputEnded marks the extractor side as done; decoderEnded marks the decoder output as done
     * and the encoder as told; encoderEnded marks that the encoder has emitted end of stream,
     * which isOutputEos reports.
     */
    private boolean decoderEnded;
    private boolean decoderStarted;
    /**
     * End of the trim range in milliseconds. Trimming applies only when it is greater than
     * startTime and startTime is not negative, so the default of 0 and 0 turns it off.
     */
    private long endTime;
    private MediaCodec encoder;
    private ByteBuffer[] encoderOutputBuffers;
    private boolean encoderEnded;
    private boolean encoderStarted;
    private boolean inputEnded;
    /**
     * Divisor for each sample timestamp before it is queued to the decoder. For example, a sample
     * at 4,000,000 µs with timeScale 2 is queued at 2,000,000 µs. A value of 0 makes the division
     * throw.
     */
    private final int timeScale;
    private EncoderSurface inputSurface;
    /**
     * Microsecond timestamp of the last encoded sample given to the writer; it stays 0 until one
     * is written.
     */
    private long lastPresentationTimeUs;
    /**
     * Set once, from the encoder's format-changed event. Sample writes require it, and a second
     * change throws.
     */
    private MediaFormat outputFormat;
    private FrameRenderer renderer;
    private final MediaFormat format;
    private long startTime;
    private final int trackIndex;

    VideoComposer(MediaExtractor extractor, int trackIndex, MediaFormat outputVideoFormat, SampleWriter listener, int timeScale) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.format = outputVideoFormat;
        this.listener = listener;
        this.timeScale = timeScale;
    }

    final long getLastPresentationTimeUs() {
        return this.lastPresentationTimeUs;
    }

    final boolean isOutputEos() {
        return this.encoderEnded;
    }

    /**
     * Releases the renderer, then the encoder surface, the decoder and the encoder, nulling each
     * reference so a repeat call skips it. stop() is tried only on codecs that were started, and a
     * failure there is printed so that release() still runs.
     */
    final void release() {
        FrameRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.release();
            this.renderer = null;
        }
        EncoderSurface inputSurface = this.inputSurface;
        if (inputSurface != null) {
            inputSurface.release();
            this.inputSurface = null;
        }
        MediaCodec decoder = this.decoder;
        if (decoder != null) {
            try {
                if (this.decoderStarted) {
                    decoder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.decoder.release();
            this.decoder = null;
        }
        MediaCodec encoder = this.encoder;
        if (encoder != null) {
            try {
                if (this.encoderStarted) {
                    encoder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.encoder.release();
            this.encoder = null;
        }
    }

    /**
     * Takes start and end in milliseconds and seeks to the sync frame at or before start, times
     * 1000 to get microseconds; start 1500 seeks from 1,500,000 µs. Frames between that sync frame
     * and start are still decoded and encoded.
     */
    public final void seekTo(long value, long millSecond) {
        this.startTime = value;
        this.endTime = millSecond;
        long value1 = value * 1000;
        this.extractor.seekTo(value1, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        this.bufferInfo.presentationTimeUs = value1;
    }

    /**
     * Must run before drain. The encoder and its input surface are created and started first, and
     * the surface is made current so the renderer's setup runs against it. The decoder comes last
     * because it renders into the renderer's surface. A failure to create a codec becomes an
     * IllegalStateException.
     */
    final void configure(FrameFilter outputSurface, int rotation, Vector2 scale, Vector2 translate, AlphaConfig alpha) {
        MediaFormat outputFormat = this.format;
        MediaExtractor extractor = this.extractor;
        int trackIndex = this.trackIndex;
        extractor.selectTrack(trackIndex);
        try {
            this.encoder = MediaCodec.createEncoderByType(outputFormat.getString("mime"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        this.encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        this.inputSurface = new EncoderSurface(this.encoder.createInputSurface());
        this.inputSurface.makeCurrent();
        this.encoder.start();
        this.encoderStarted = true;
        this.encoderOutputBuffers = this.encoder.getOutputBuffers();
        MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
        // Sets the rotation to 0 in the format handed to the decoder, so orientation comes only
        // from the rotation set on the renderer.
        if (trackFormat.containsKey("rotation-degrees")) {
            trackFormat.setInteger("rotation-degrees", 0);
        }
        this.renderer = new FrameRenderer(outputSurface);
        this.renderer.setRotation(rotation);
        this.renderer.setScale(scale);
        this.renderer.setTranslate(translate);
        this.renderer.setAlpha(alpha);
        this.renderer.setupVertexBuffer();
        this.renderer.setupTextureBuffer();
        this.renderer.setupMatrices();
        this.renderer.initialize();
        try {
            this.decoder = MediaCodec.createDecoderByType(trackFormat.getString("mime"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        this.decoder.configure(trackFormat, this.renderer.getSurface(), null, 0);
        this.decoder.start();
        this.decoderStarted = true;
        this.decoderInputBuffers = this.decoder.getInputBuffers();
    }

    /**
     * Returns true if this pass wrote, released, rendered or queued a buffer, or handled a format
     * or buffer change; false means nothing could move right now.
     */
    final boolean drain() {
        // Uma passada: drenar o encoder, drenar o decoder e alimentar o decoder com o extractor
        boolean workDone = false;
        
        // Loop para drenar o encoder
        while (true) {
            if (!encoderEnded) {
                // A timeout of 0 makes every dequeue in drain non-blocking, so drain never waits
                // on a codec.
                int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 0L);
                if (encoderStatus != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // Encoder retornou um status válido (formato mudou, buffer pronto, etc)
                    if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        if (outputFormat != null) {
                            throw new RuntimeException("Video output format changed twice.");
                        }
                        outputFormat = encoder.getOutputFormat();
                        // The writer gets the format and the notice before any sample, because a
                        // sample buffer throws while outputFormat is still null.
                        listener.setOutputFormat(1, outputFormat);
                        listener.onOutputFormatSet();
                        workDone = true;
                        continue; // Procurar mais buffers imediatamente
                    } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        encoderOutputBuffers = encoder.getOutputBuffers();
                        workDone = true;
                        continue; // Continuar drenando
                    } else {
                        if (outputFormat == null) {
                            throw new RuntimeException("Could not determine actual output format.");
                        }
                        
                        int flags = bufferInfo.flags;
                        if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // At end of stream the info is reset to size 0 and time 0, keeping its
                            // flags, and the buffer is still passed to the writer below.
                            encoderEnded = true;
                            bufferInfo.set(0, 0, 0L, flags);
                            // A próxima iteração sai do loop
                        }
                        
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                            // Não é buffer de configuração, processar
                            listener.writeSampleData(1, encoderOutputBuffers[encoderStatus], bufferInfo);
                            lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                            encoder.releaseOutputBuffer(encoderStatus, false);
                            workDone = true;
                            // Continuar drenando (pode haver mais)
                        } else {
                            // É buffer de configuração, apenas liberar
                            encoder.releaseOutputBuffer(encoderStatus, false);
                            workDone = true;
                            // Continuar drenando
                        }
                    }
                } else {
                    // INFO_TRY_AGAIN_LATER - encoder vazio
                    break; // Sair do loop de encoder
                }
            } else {
                // Encoder já terminou
                break; // Sair do loop de encoder
            }
        }
        
        // Loop para drenar o decoder e renderizar no encoder; repete só quando buffers ou formato mudam
        int decoderResult;
        do {
            // decoderResult is 0 when nothing was ready and 1 for a buffer or format change, which
            // is retried at once. It is 2 when one frame was handled, which ends this step, so
            // each drain renders at most one frame.
            decoderResult = 0;
            if (!this.decoderEnded) {
                int decoderStatus = this.decoder.dequeueOutputBuffer(this.bufferInfo, 0);
                if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
                        || decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    decoderResult = 1;
                } else if (decoderStatus != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // End of stream from the decoder also ends the encoder's input; size 0 keeps
                    // the empty buffer from being rendered.
                    if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        this.encoder.signalEndOfInputStream();
                        this.decoderEnded = true;
                        this.bufferInfo.size = 0;
                    }
                    
                    long microTime = this.bufferInfo.presentationTimeUs;
                    long endTimeUs = this.endTime;
                    // Trim check on the decoded timestamp. With endTime 5000, a frame at 5,000,001
                    // µs ends both streams and is still rendered if it holds data.
                    if (endTimeUs > this.startTime && this.startTime >= 0 && microTime > endTimeUs * 1000) {
                       this.encoder.signalEndOfInputStream();
                       this.decoderEnded = true;
                       this.bufferInfo.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    
                    boolean valid = this.bufferInfo.size > 0;
                    // Passing true sends the frame to the renderer's surface; empty buffers are
                    // released without rendering.
                    this.decoder.releaseOutputBuffer(decoderStatus, valid);
                    if (valid) {
                        this.renderer.awaitFrame();
                        // Timestamps go from microseconds to nanoseconds (times 1000) for both the
                        // draw and the encoder surface, and swapBuffers then submits the frame to
                        // the encoder.
                        this.renderer.drawFrame(this.bufferInfo.presentationTimeUs * 1000);
                        this.inputSurface.setPresentationTime(this.bufferInfo.presentationTimeUs * 1000);
                        this.inputSurface.swapBuffers();
                    }
                    decoderResult = 2;
                }
            }
            if (decoderResult != 0) {
                workDone = true;
            }
        } while (decoderResult == 1);

        // Loop para ler do Extractor e alimentar o Decoder enquanto houver amostras desta trilha
        while (!this.inputEnded) {
            int index = this.extractor.getSampleTrackIndex();
            // The extractor can hold other selected tracks; when its next sample belongs to
            // another track, feeding stops without advancing past that sample.
            if (index >= 0 && index != this.trackIndex) {
                break;
            }
            int inputBufferIndex = this.decoder.dequeueInputBuffer(0);
            // No decoder input buffer is free yet, so feeding waits for the next drain call.
            if (inputBufferIndex < 0) {
                break;
            }
            // A negative track index means the extractor has no samples left, so an empty
            // end-of-stream buffer is queued.
            if (index < 0) {
                 this.inputEnded = true;
                 this.decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                 int sampleSize = this.extractor.readSampleData(this.decoderInputBuffers[inputBufferIndex], 0);
                 boolean isKeyFrame = (this.extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
                 long timeUs = this.extractor.getSampleTime();
                 
                 long endTimeUs = this.endTime;
                 // A sample past the end time, compared in unscaled microseconds, ends input: the
                 // track is unselected and an end-of-stream buffer is queued in place of the
                 // sample.
                 if (endTimeUs > this.startTime && this.startTime >= 0 && timeUs > endTimeUs * 1000) {
                     Log.e("VComposer", "drainExtractor(): sampleTime:" + timeUs + ", reach the end time");
                     this.inputEnded = true;
                     this.extractor.unselectTrack(this.trackIndex);
                     this.decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                 } else {
                     // Only this branch advances the extractor. The queued time is divided by
                     // timeScale, and the sync flag carries over as the key-frame flag.
                     this.decoder.queueInputBuffer(inputBufferIndex, 0, sampleSize, timeUs / this.timeScale,
                             isKeyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                     this.extractor.advance();
                     workDone = true; // Input processado (alimentou o decoder)
                 }
            }
        }
        
        return workDone; 
    }
}
