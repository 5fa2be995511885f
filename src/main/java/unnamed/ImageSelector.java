package unnamed;

import java.util.ArrayList;

/**
 * Picks the recognised lines that go into the prompt: in order, as long as each still fits in the
 * token budget (which then counts it).
 */
public class ImageSelector {

    public static ArrayList<OcrResult> selectImages(ArrayList<OcrResult> items, Analytics analytics, TokenBudget budget) {
        ArrayList<OcrResult> selected = new ArrayList<>();
        if (items == null) {
            return selected;
        }
        for (OcrResult item : items) {
            if (!budget.tryAddText(item.getEncoded())) {
                break;
            }
            selected.add(item);
        }
        return selected;
    }
}
