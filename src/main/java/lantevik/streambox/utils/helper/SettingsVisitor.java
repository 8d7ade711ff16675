/*
 * Callback that receives each SettingsRow, one call per row.
 */
package lantevik.streambox.utils.helper;

public interface SettingsVisitor {

    void acceptSettings(SettingsRow settingsRow);
}
