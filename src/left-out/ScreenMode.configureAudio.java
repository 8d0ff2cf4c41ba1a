// Out of the build: version E copy of the sound-output setup, from ScreenMode; nothing calls it (P6 builds the audio setup).
    /**
     * Accepts sample rates from 8000 to 48000 inclusive. Any other rate throws
     * IllegalArgumentException before a field is written, so the earlier audio settings stay in
     * effect.
     */
    public static final void configureAudio(int sampleRate, boolean stereo, int bufferSize, byte guard) {
        try {
            if (sampleRate >= 8000) {
                if (guard != 10) throw new IllegalStateException();

                if (sampleRate <= 48000) {
                    PixelBuffer.sampleRate = 612968747 * sampleRate;
                    PixelBuffer.stereo = stereo;
                    ModelRenderer.bufferSize = bufferSize * 1303379631;
                    return;
                }
            }

            throw new IllegalArgumentException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.b(" + ')');
        }
    }
