/*
 * Encodes the fixed two-line text into a QR code and saves it as a PNG file. main sets the static
 * content field before calling produceQRCodeUsingEncoder, which reads that field, so content must
 * be set first. The encoder's module matrix is copied cell by cell into a BitMatrix, rendered to
 * an image, doubled in size by scale, and then written to disk.
 */
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class QRGenerator {
    public static String content = null;
    public static void main(String args[])  throws WriterException, IOException
    {
    	content = "abc\ndef";
        QRGenerator QRGen = new QRGenerator();
        QRGen.produceQRCodeUsingEncoder("abc.png");
    }
 
    void produceQRCodeUsingEncoder(String outputFileName) throws WriterException, IOException
    {
     QRCode qrcode = new QRCode();
    // Level H is ZXing's strongest error correction, so the symbol gets more modules but survives
    // more damage.
    Encoder.encode(content, ErrorCorrectionLevel.H, qrcode);
    ByteMatrix matrix = qrcode.getMatrix();
    BitMatrix bits = new BitMatrix(matrix.getWidth(), matrix.getHeight());
    for (int y = 0; y < matrix.getHeight(); y++)
        for (int x = 0; x < matrix.getWidth(); x++)
            if (matrix.get(x, y) == 1) bits.set(x, y);
    BufferedImage image = MatrixToImageWriter.toBufferedImage(bits);
    image = scale(image,2);
    ImageIO.write(image, "png", new File(outputFileName));
    }
    
    public static BufferedImage scale(BufferedImage sbi, double imageScale) 
    {
        AffineTransform tx = new AffineTransform();
        tx.scale(imageScale, imageScale);
        // Nearest-neighbour sampling keeps module edges sharp, so a factor of 2 turns each
        // one-pixel module into a solid 2x2 block.
        AffineTransformOp op = new AffineTransformOp(tx,
        AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
        // The target size is the source size times the factor, truncated to int; for example, 29
        // times 2.0 gives 58.
        BufferedImage biNew = new BufferedImage((int) (sbi.getWidth() * imageScale),
        (int) (sbi.getHeight() * imageScale), sbi.getType());
        op.filter(sbi, biNew);
        return biNew;
    }
}
