/*
 * Draws one item's barcode as a black-and-white bitmap sized from the holder's image view. The
 * item's format code is read twice: once to pick a width multiplier and once to map it to a ZXing
 * format. The content is encoded into a bit matrix with no margin, and the matrix is copied into a
 * new bitmap pixel by pixel.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.scanner.BarcodeFormat
import app.scanner.PresentationItem
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable
import java.util.concurrent.Callable

/**
 * Renders one item's barcode at a size taken from the holder's image view; returns null when
 * encoding throws WriterException, or IllegalArgumentException for content its format rejects.
 */
class BarcodeBitmapTask(
    private val holder: RecyclerView.ViewHolder,
    private val card: PresentationItem
) : Callable<Bitmap?> {
    /**
     * The result is sized to the encoder's matrix rather than the view. If the image view has not
     * been measured yet, the requested size is 0 by 0.
     */
    override fun call(): Bitmap? {
        // linear formats are drawn wider than the image view is high
        val widthCoeff = when(BarcodeFormat.fromInt(card.formatCode.toInt())) {
            // For example, a 200 px high view gives a 300 by 200 request for these formats.
            BarcodeFormat.CODE_128,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.MSI,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
            BarcodeFormat.UPC_EAN_EXTENSION ->
                1.5

            // For example, the same 200 px view gives a 400 by 200 request here; any other format,
            // QR_CODE included, gets a square 200 by 200 request.
            BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.ITF9,
            BarcodeFormat.PDF_417,
            BarcodeFormat.PLESSEY,
            BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED ->
                2.0

            else -> 1.0
        }

        // The cast throws ClassCastException for any other holder type, and that exception is not
        // caught by the handlers below.
        val item = holder as CardRepresentationsAdapter.CardViewHolder
        val binding = item.binding
        val height = binding.image.measuredHeight
        val width = (binding.image.measuredHeight * widthCoeff).toInt()

        // ITF9 maps to ZXing's ITF, and any code without a branch falls back to AZTEC.
        val format = when(BarcodeFormat.fromInt(card.formatCode.toInt())) {
            BarcodeFormat.AZTEC -> com.google.zxing.BarcodeFormat.AZTEC
            BarcodeFormat.CODABAR -> com.google.zxing.BarcodeFormat.CODABAR
            BarcodeFormat.CODE_39 -> com.google.zxing.BarcodeFormat.CODE_39
            BarcodeFormat.CODE_93 -> com.google.zxing.BarcodeFormat.CODE_93
            BarcodeFormat.CODE_128 -> com.google.zxing.BarcodeFormat.CODE_128
            BarcodeFormat.DATA_MATRIX -> com.google.zxing.BarcodeFormat.DATA_MATRIX
            BarcodeFormat.EAN_8 -> com.google.zxing.BarcodeFormat.EAN_8
            BarcodeFormat.EAN_13 -> com.google.zxing.BarcodeFormat.EAN_13
            BarcodeFormat.ITF9 -> com.google.zxing.BarcodeFormat.ITF
            BarcodeFormat.MAXICODE -> com.google.zxing.BarcodeFormat.MAXICODE
            BarcodeFormat.PDF_417 -> com.google.zxing.BarcodeFormat.PDF_417
            BarcodeFormat.QR_CODE -> com.google.zxing.BarcodeFormat.QR_CODE
            BarcodeFormat.RSS_14 -> com.google.zxing.BarcodeFormat.RSS_14
            BarcodeFormat.RSS_EXPANDED -> com.google.zxing.BarcodeFormat.RSS_EXPANDED
            BarcodeFormat.UPC_A -> com.google.zxing.BarcodeFormat.UPC_A
            BarcodeFormat.UPC_E -> com.google.zxing.BarcodeFormat.UPC_E
            BarcodeFormat.UPC_EAN_EXTENSION -> com.google.zxing.BarcodeFormat.UPC_EAN_EXTENSION
            else -> com.google.zxing.BarcodeFormat.AZTEC
        }

        try {
            // Only QR_CODE uses QRCodeWriter directly; every other format goes through
            // MultiFormatWriter's dispatch.
            val writer = if (format === com.google.zxing.BarcodeFormat.QR_CODE) {
                QRCodeWriter()
            } else {
                MultiFormatWriter()
            }
            // encode the content into a bit matrix
            val bitmapMatrix = writer.encode(
                card.content,
                format,
                width, height,
                Hashtable<EncodeHintType, Any>().also { mp ->
                    if (format === com.google.zxing.BarcodeFormat.QR_CODE) {
                        // L is ZXing's lowest error-correction level, so the fewest codewords are
                        // spent on recovery.
                        mp[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
                    }
                    // Content is encoded as UTF-8, so non-ASCII text keeps its characters.
                    mp[EncodeHintType.CHARACTER_SET] = "UTF-8"
                    // A zero margin removes the quiet zone, so the bars reach the bitmap edges.
                    mp[EncodeHintType.MARGIN] = 0
                }
            )
            // ZXing can return a matrix larger than the requested size when the code needs more
            // modules than the request allows.
            val barcodeX = bitmapMatrix.width
            val barcodeY = bitmapMatrix.height

            val bmp = Bitmap.createBitmap(barcodeX, barcodeY, Bitmap.Config.ARGB_8888)
            for (nx in 0 until barcodeX) {
                for (ny in 0 until barcodeY) {
                    bmp.setPixel(
                        nx,
                        ny,
                        if (bitmapMatrix.get(nx, ny)) Color.BLACK else Color.WHITE
                    )
                }
            }
            return bmp
        } catch (ex: WriterException) {
            return null
        } catch (ex: IllegalArgumentException) {
            return null
        }
    }
}
