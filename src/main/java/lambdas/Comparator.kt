package lambdas

/** Gives each item, a translated suggestion, as its text. */
class Comparator(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = item.toString()
}
