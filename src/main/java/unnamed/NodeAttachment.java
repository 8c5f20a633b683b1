/*
 * Links a modifier node to its NodeOwner while attached. onAttach sets itself as the owner's node
 * and, when the owner has content, starts an observation; onDetach disposes that observation.
 */
package unnamed;

public final class NodeAttachment extends ModifierNode {
   public ObserverHandle attachedScope;
   public final NodeOwner owner;

   public NodeAttachment(NodeOwner owner) {
      this.owner = owner;
   }

   @Override
   public final void onAttach() {
      NodeOwner owner = this.owner;
      owner.node = this;
      if (owner.content != null) {
         this.attachedScope = LayoutMerger.observe(this, new NodeCallback(this, owner, (byte)10));
      }
   }

   @Override
   public final void onDetach() {
      NodeOwner owner = this.owner;
      // Another attachment may already own the slot, so only this node's own link is cleared.
      if (owner.node == this) {
         owner.node = null;
      }

      ObserverHandle scope = this.attachedScope;
      if (scope != null) {
         scope.dispose();
      }

      this.attachedScope = null;
   }
}
