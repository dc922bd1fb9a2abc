// Stand-in for kotlin.text.MatchResult (R8 name T1.d_2): a type the code only names, as an alias.
package T1;

public interface d_2 extends kotlin.text.MatchResult {
}
