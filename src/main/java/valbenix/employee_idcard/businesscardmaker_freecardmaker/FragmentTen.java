package valbenix.employee_idcard.businesscardmaker_freecardmaker;

// Landscape card 10 reuses the card of FragmentFour.
public class FragmentTen extends FragmentFour {
}
