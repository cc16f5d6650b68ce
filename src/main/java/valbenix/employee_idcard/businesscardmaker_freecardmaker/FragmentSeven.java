package valbenix.employee_idcard.businesscardmaker_freecardmaker;

// Landscape card 7 reuses the card of FragmentFour.
public class FragmentSeven extends FragmentFour {
}
