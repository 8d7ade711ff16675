// Stand-in: a dependency of firebase-inappmessaging's display callbacks (shrunk), which no registry
// here serves; only a dispatcher case that nothing creates hands one on.
package campaign;

public interface ActionHandler {
}
