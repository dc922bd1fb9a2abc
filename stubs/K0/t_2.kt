// Stand-in for androidx.compose.ui.text.input.PasswordVisualTransformation (R8 name K0.t_2): the real class under
// its R8 name.
package K0

typealias t_2 = androidx.compose.ui.text.input.PasswordVisualTransformation
