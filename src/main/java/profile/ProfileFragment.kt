package profile

/** A profile screen part; its view model comes from Koin (TaskRunner kind 6). */
class ProfileFragment : base.BaseFragment()
