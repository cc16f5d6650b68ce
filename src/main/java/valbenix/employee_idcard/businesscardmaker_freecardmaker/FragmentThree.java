package valbenix.employee_idcard.businesscardmaker_freecardmaker;

// Landscape card 3 reuses the card of FragmentSix.
public class FragmentThree extends FragmentSix {
}
