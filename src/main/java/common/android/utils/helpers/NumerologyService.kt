package common.android.utils.helpers

/**
 * The numerology number of a name: each letter counts by its place in the alphabet in the
 * Pythagorean way (A, J, S = 1 ... I, R = 9), and the sum is reduced to one digit by adding its
 * digits. Characters other than the letters A to Z count nothing; a name without letters gives 0.
 */
class NumerologyService {

    fun getNumerologyForString(name: String): Int {
        var sum = name.uppercase()
            .filter { it in 'A'..'Z' }
            .sumOf { (it - 'A') % 9 + 1 }
        while (sum > 9) {
            sum = sum.toString().sumOf { it - '0' }
        }
        return sum
    }
}
