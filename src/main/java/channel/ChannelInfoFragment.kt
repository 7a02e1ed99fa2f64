package channel

/** A channel's info screen part; its view model comes from Koin (TaskRunner kind 8). */
class ChannelInfoFragment : base.BaseFragment()
