package valbenix.employee_idcard.businesscardmaker_freecardmaker.Adapters_Package;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.R;

/**
 * The icon set on show in the editors' icon strip or grid, one small square item per icon.
 */
public class Adapter_foricons extends Adapter_forbg {

    public Adapter_foricons(int[] icons, int count) {
        super(icons, count, R.layout.item_icon);
    }
}
