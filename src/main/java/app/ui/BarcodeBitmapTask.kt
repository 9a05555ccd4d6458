package app.ui

import android.graphics.Bitmap
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.scanner.BarcodeFormat
import app.scanner.PresentationItem
import com.google.zxing.WriterException
import java.util.Hashtable
import java.util.concurrent.Callable

/**
 * Renders one item's barcode at a size taken from the holder's image view; returns null when
 * encoding throws WriterException.
 */
class BarcodeBitmapTask(
    private val holder: RecyclerView.ViewHolder,
    private val card: PresentationItem
) : Callable<Bitmap?> {
    override fun call(): Bitmap? {
        // linear formats are drawn wider than the image view is high
        val widthCoeff = when(BarcodeFormat.fromInt(card.Protocol.toInt())) {
            BarcodeFormat.CODE_128,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.MSI,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
            BarcodeFormat.UPC_EAN_EXTENSION ->
                1.5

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

        // Throws ClassCastException for any other holder type.
        val item = holder as CardRepresentationsAdapter.CardViewHolder
        val binding = item.binding
        val height = binding.image.measuredHeight
        // Example: a 100 px high view gives CODE_128 150 px, CODE_39 200 px and square formats 100
        // px. measuredHeight is 0 until the view has been measured.
        val width = (binding.image.measuredHeight * widthCoeff).toInt()

        // ITF9 maps to ITF; any unlisted format falls back to AZTEC.
        val format = when(BarcodeFormat.fromInt(card.Protocol.toInt())) {
            BarcodeFormat.AZTEC -> wk.a_2.AZTEC
            BarcodeFormat.CODABAR -> wk.a_2.CODABAR
            BarcodeFormat.CODE_39 -> wk.a_2.CODE_39
            BarcodeFormat.CODE_93 -> wk.a_2.CODE_93
            BarcodeFormat.CODE_128 -> wk.a_2.CODE_128
            BarcodeFormat.DATA_MATRIX -> wk.a_2.DATA_MATRIX
            BarcodeFormat.EAN_8 -> wk.a_2.EAN_8
            BarcodeFormat.EAN_13 -> wk.a_2.EAN_13
            BarcodeFormat.ITF9 -> wk.a_2.ITF
            BarcodeFormat.MAXICODE -> wk.a_2.MAXICODE
            BarcodeFormat.PDF_417 -> wk.a_2.PDF_417
            BarcodeFormat.QR_CODE -> wk.a_2.QR_CODE
            BarcodeFormat.RSS_14 -> wk.a_2.RSS_14
            BarcodeFormat.RSS_EXPANDED -> wk.a_2.RSS_EXPANDED
            BarcodeFormat.UPC_A -> wk.a_2.UPC_A
            BarcodeFormat.UPC_E -> wk.a_2.UPC_E
            BarcodeFormat.UPC_EAN_EXTENSION -> wk.a_2.UPC_EAN_EXTENSION
            else -> wk.a_2.AZTEC
        }

        try {
            // QR_CODE gets its own writer; every other format uses the second one.
            val writer = if (format === wk.a_2.QR_CODE) {
                wl.b_2()
            } else {
                wk.g_2()
            }
            // encode the content into a bit matrix
            val bitmapMatrix = writer.a(
                card.content,
                format,
                width, height,
                Hashtable<wk.e_2, Any>().also { mp ->
                    mp[wk.e_2.ERROR_CORRECTION] = xl.f_2.L
                    mp[wk.e_2.CHARACTER_SET] = "UTF-8"
                    mp[wk.e_2.MARGIN] = 0
                }
            )
            val barcodeX = bitmapMatrix.b
            val barcodeY = bitmapMatrix.c

            val bmp = Bitmap.createBitmap(barcodeX, barcodeY, Bitmap.Config.ARGB_8888)
            // Pixels are set one at a time, so the cost grows with width times height.
            for (nx in 0 until barcodeX) {
                for (ny in 0 until barcodeY) {
                    bmp.setPixel(
                        nx,
                        ny,
                        if (bitmapMatrix.c(nx, ny)) Color.BLACK else Color.WHITE
                    )
                }
            }
            return bmp
        } catch (ex: WriterException) {
            // Null means nothing could be drawn for this content.
            return null
        }
    }
}
