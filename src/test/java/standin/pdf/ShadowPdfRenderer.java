// Stand-in for the PDF engine behind android.graphics.pdf.PdfRenderer, which draws nothing on the
// host: a Robolectric shadow that reads the document and draws its pages with PDFBox.
// Register it with @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class}).
package standin.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Replaces the renderer with one that keeps a PDFBox document loaded at construction; openPage
 * gives each page shadow that same document plus its index, and every page query reads from it
 * until the renderer is closed.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Null until the constructor runs; it is shared with every opened page, so closing the
     * renderer also ends what its pages can read.
     */
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            // The whole file is read into memory and PDFBox parses it from the byte array.
            document = Loader.loadPDF(in.readAllBytes());
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The page is built through its (PdfRenderer, int) constructor, which ShadowPage turns
        // into a no-op, so the null renderer is never touched; document and index are then set
        // directly. The index is not checked here, so a bad one fails later in document.getPage.
        PdfRenderer.Page page = Shadow.newInstance(PdfRenderer.Page.class,
                new Class<?>[] {PdfRenderer.class, int.class}, new Object[] {null, index});
        ShadowPage shadowPage = Shadow.extract(page);
        shadowPage.document = document;
        shadowPage.index = index;
        return page;
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        PDDocument document;
        int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        /**
         * The media box gives the page size used both for the reported dimensions and for the
         * render scale.
         */
        private PDRectangle box() {
            return document.getPage(index).getMediaBox();
        }

        /** In points (1/72 inch), as the platform gives it. */
        @Implementation
        protected int getWidth() {
            // The cast truncates fractional points, for example 595.28 becomes 595.
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /** Draws the whole page scaled to the bitmap (clip and transform are not used here). */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) throws IOException {
            // The scale comes from width alone: a 1190-pixel bitmap and a 595-point page give 2.0,
            // so PDFBox renders about 1190 pixels wide; only the overlap of image and bitmap is
            // copied, leaving extra bitmap rows untouched.
            float scale = bitmap.getWidth() / box().getWidth();
            BufferedImage image = new PDFRenderer(document).renderImage(index, scale);
            int width = Math.min(bitmap.getWidth(), image.getWidth());
            int height = Math.min(bitmap.getHeight(), image.getHeight());
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        /**
         * Nothing to release per page, because the document belongs to the renderer.
         */
        @Implementation
        protected void close() {
        }
    }
}
