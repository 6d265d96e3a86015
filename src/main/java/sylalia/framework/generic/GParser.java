/*
 * Member-less subtype of GrammarTree, used as the type of every parser field the nodes hold.
 */
package sylalia.framework.generic;

public interface GParser extends GrammarTree {
}
