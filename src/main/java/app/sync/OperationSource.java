/*
 * Supplies a list of Operation objects for a given base path and player id.
 */
package app.sync;

import java.util.List;

import operations.Operation;

public interface OperationSource {
  List<Operation> getRebuildOperationsIfCurrentUser(String optBasePath, String existingOSPlayerId);
}
