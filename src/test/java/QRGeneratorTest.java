/*
 * Runs QRGenerator.main with no arguments and expects it to write abc.png in the working
 * directory. The test reads the image back, checks that it is 42 by 42 pixels, and decodes it with
 * ZXing to the two-line text "abc\ndef".
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QRGeneratorTest {
    @Test
    public void writesScaledCodeThatDecodesToContent() throws Exception {
        File png = new File("abc.png");
        // Deleting the file first means a PNG left by an earlier run cannot pass the test, so the
        // image read below must come from this call to main.
        png.delete();
        QRGenerator.main(new String[0]);
        BufferedImage image = ImageIO.read(png);
        assertEquals(42, image.getWidth());
        assertEquals(42, image.getHeight());
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        // PURE_BARCODE tells the reader that the image holds only an upright code with no border
        // clutter, so a cleanly scaled output decodes without finder-pattern detection.
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
        assertEquals("abc\ndef", new QRCodeReader().decode(bitmap, hints).getText());
    }
}
