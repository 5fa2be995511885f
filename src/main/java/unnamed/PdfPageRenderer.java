/*
 * Opens a PDF file read-only and renders single pages into ARGB bitmaps. The bitmap size comes
 * from the page's point size and the screen density, with the longer side capped. Failures fall
 * back to a small blank bitmap or a null renderer instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;

public class PdfPageRenderer {

    /**
     * 把PDF页面转换成Bitmap
     */
    public static Bitmap renderPage(PdfRenderer renderer, int pageIndex, boolean isReflow, final Context mContext) {
        // If opening the page or creating the full-size bitmap fails, this placeholder is what
        // gets returned.
        Bitmap bitmap = createBlankBitmap();//新建空白bitmap占位
        try {
            /** 转换Bitmap开始 */
            PdfRenderer.Page page = renderer.openPage(pageIndex);
            try {
                /** 计算合适的渲染尺寸 */
                int width = page.getWidth();
                int height = page.getHeight();
                width = (width <= 0 ? 600 : width);//如果页宽无效，则设定为固定600
                height = (height <= 0 ? 600 : height);//如果页高无效，则设定为固定600

                // 计算实际宽高（考虑屏幕密度）
                int actualWidth = width * mContext.getResources().getDisplayMetrics().densityDpi / 72;
                int actualHeight = height * mContext.getResources().getDisplayMetrics().densityDpi / 72;

                // 限制最大边长
                int maxDimension = 990;
                // Reflow mode allows a much larger cap of 4500 pixels on the longer side.
                if (isReflow) {
                    maxDimension = 4500;
                }

                // 保持宽高比缩放
                if (actualHeight > actualWidth) {
                    if (actualHeight > maxDimension) {
                        actualWidth = Math.round(maxDimension / ((float)actualHeight / actualWidth));
                        actualHeight = maxDimension;
                    }
                } else {
                    if (actualWidth > maxDimension) {
                        actualHeight = Math.round(maxDimension / ((float)actualWidth / actualHeight));
                        actualWidth = maxDimension;
                    }
                }

                bitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);

                try {
                    Canvas canvas = new Canvas(bitmap);
                    // Filled white first so that areas the page leaves undrawn come out white
                    // rather than transparent.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);//执行bitmap转换
                    page.close();
                } catch (Exception e) {
                    page.close();
                    // A render failure swaps in a fresh placeholder, so a partly rendered bitmap
                    // is not returned.
                    bitmap = createBlankBitmap();
                    e.printStackTrace();
                }
                /** 转换Bitmap结束*/
            } catch (Exception e) {
                page.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 打开PDF渲染器
     */
    public static PdfRenderer openRenderer(File file) {

        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // On success the renderer holds the descriptor; the descriptor is closed here only on
            // failure, and null is returned.
            return new PdfRenderer(fd);
        } catch (Exception e) {
            if (fd != null) {
                try {
                    fd.close();
                } catch (Exception ignored) {
                }
            }
            // 打开失败时返回null
            return null;
        }
    }

    public static Bitmap createBlankBitmap() {
        // A 50x50 bitmap used as the fallback result of renderPage.
        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        return bitmap;
    }
}
