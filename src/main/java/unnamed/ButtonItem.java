/*
 * Makes a button item whose default command, labelled with the button's own text, is heard by the
 * item itself, so each press of it runs the subclass's onSelect.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;

/**
 * Button that runs onSelect when pressed
 *
 */
public abstract class ButtonItem extends StringItem implements ItemCommandListener {

	public ButtonItem(String label) {
		super(null, label, Item.BUTTON);
		setDefaultCommand(new Command(label, Command.ITEM, 1));
		setItemCommandListener(this);
	}

	public abstract void onSelect();

	public final void commandAction(Command c, Item item) {
		onSelect();
	}
}
