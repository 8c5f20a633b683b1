/*
 * Lets the PARTIAL_IMAGES option of a decode request decide whether ImageDecoder keeps an
 * incomplete image.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class DecoderPartialImageListener implements ImageDecoder.OnPartialImageListener {
    public final DecodeRequest source;

    public DecoderPartialImageListener(DecodeRequest source) {
        this.source = source;
    }

    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return ((Boolean) OptionLookup.get(this.source.options, ImageOptionKeys.PARTIAL_IMAGES)).booleanValue();
    }
}
