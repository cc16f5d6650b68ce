package valbenix.employee_idcard.businesscardmaker_freecardmaker;

// Landscape card 1 reuses the card of FragmentFour.
public class FragmentOne extends FragmentFour {
}
