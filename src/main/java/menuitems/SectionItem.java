/*
 * A MenuEntry that is always created disabled; ItemAdapter also checks for it by type.
 */
package menuitems;

/**
 * A header row that groups the entries below it; it cannot be tapped.
 */
public class SectionItem extends MenuEntry {

    public SectionItem(int id, CharSequence label) {
        super(id, label, false);
    }
}
