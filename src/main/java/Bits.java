/** The inventory slot of the selected item (multiplied, read as selectedItemSlot * -52437109). */
public class Bits {
    public static int selectedItemSlot;
}
