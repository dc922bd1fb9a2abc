// Stand-in for androidx.compose.ui.text.font.FontListFontFamily (R8 name J0.n_2): the real family of the fonts.
package J0

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

class n_2(fonts: List<Font>) : k_2(FontFamily(fonts))
