package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's legacy ImageDecoder has no SDK 35 form of the file-descriptor decode that
 * ImageView.setImageURI takes for file and content Uris; this reads the bytes and decodes them as a stream.
 */
@Implements(ImageDecoder.class)
public class FdImageDecoderShadow extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source source) throws IOException {
        byte[] bytes = new FileInputStream(fd).readAllBytes();
        return nCreate(new ByteArrayInputStream(bytes), new byte[4096], preferAnimation, source);
    }
}
