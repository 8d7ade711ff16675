// Stand-in: appcompat's submenu hover runnable (shrunk): closes the menu shown after the hovered
// one, then opens the hovered item's submenu.
package o;

public final class e_2 implements Runnable {
    public final Object owner;
    public final f_2 next;
    public final o_2 item;
    public final m_2 menu;
    public final int kind;

    public e_2(Object owner, f_2 next, o_2 item, m_2 menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            // Appcompat closes with closeAllMenus false; this stub calls plain close().
            next.b.close();
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4 is FLAG_PERFORM_NO_CLOSE: the parent menu stays open under the submenu.
            menu.performIdentifierAction(item.getItemId(), 4);
        }
    }
}
