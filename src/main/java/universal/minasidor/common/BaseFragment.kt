package universal.minasidor.common

import androidx.fragment.app.Fragment

/**
 * Base fragment class
 */
abstract class BaseFragment : Fragment()
