package valbenix.employee_idcard.businesscardmaker_freecardmaker;

// Landscape card 8 reuses the card of FragmentFive.
public class FragmentEight extends FragmentFive {
}
