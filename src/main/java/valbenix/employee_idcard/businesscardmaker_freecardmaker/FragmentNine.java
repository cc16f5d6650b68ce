package valbenix.employee_idcard.businesscardmaker_freecardmaker;

// Landscape card 9 reuses the card of FragmentSix.
public class FragmentNine extends FragmentSix {
}
