package valbenix.employee_idcard.businesscardmaker_freecardmaker;

// Landscape card 2 reuses the card of FragmentFive.
public class FragmentTwo extends FragmentFive {
}
