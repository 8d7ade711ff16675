// Stand-in: firebase-inappmessaging's ImpressionStorageClient (shrunk), which no registry here
// serves; only a dispatcher case that nothing creates hands one on.
package campaign;

public interface ImpressionStore {
}
