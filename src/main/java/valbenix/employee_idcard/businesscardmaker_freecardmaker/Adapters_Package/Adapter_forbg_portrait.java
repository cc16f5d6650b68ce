package valbenix.employee_idcard.businesscardmaker_freecardmaker.Adapters_Package;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.R;

/**
 * The portrait editor's preset backgrounds, shown in its 3-column grid with a tall item.
 */
public class Adapter_forbg_portrait extends Adapter_forbg {

    public Adapter_forbg_portrait(int[] images, int count) {
        super(images, count, R.layout.item_bg_portrait);
    }
}
