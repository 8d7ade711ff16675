// Stand-in: the completion callback of the OneSignal push SDK's permission request, which is not
// served here; the SDK stand-in never completes a request, so nothing is called back.
package permission;

public class PermissionCallback {
}
