-- Common data: front grid and drawer menu, titles lists / deep links / site search, app gallery.
--
-- pcapp_main_menu: read by FCICICIGridLoadCoroutine (title,front_icon,type,javaclass,deep_link
-- WHERE location IN ('all','front','free'|'paid')) and FCDrawerMenuLoadCoroutine
-- (title,drawer_icon,... WHERE location IN ('all','drawer','free'|'paid')); no ORDER BY, so the
-- row order below is the grid and drawer order. A literal \n in title is a line break in the grid
-- and a space in the drawer. type 'type' lists pcapp_contents rows whose type is the title,
-- 'subject' those whose subject is the title. javaclass is relative to in.co.obtato.; 'NA' where
-- DrawerAndFrontMenu dispatches the title itself. front_icon / drawer_icon are drawables ('NA':
-- none). The grid keeps a multiple of its columns (3, or 4 on tablets): 12 rows in either build.
CREATE TABLE pcapp_main_menu (
    title TEXT,
    front_icon TEXT,
    drawer_icon TEXT,
    type TEXT,
    javaclass TEXT,
    deep_link TEXT,
    location TEXT
);
INSERT INTO pcapp_main_menu (title, front_icon, drawer_icon, type, javaclass, deep_link, location) VALUES
('Piping\nCalculators', 'front_piping_calculators', 'drawer_piping_calculators', 'type', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'piping-calculators', 'all'),
('Pressure\nDesign', 'front_pressure_design', 'drawer_pressure_design', 'subject', 'common.mainframe.simpletitleslist.JCSimpleTitlesFragment', 'pressure-design', 'all'),
('Fittings\nWeight', 'front_fittings_weight', 'drawer_fittings_weight', 'subject', 'common.mainframe.simpletitleslist.JCSimpleTitlesFragment', 'fittings-weight', 'all'),
('Piping\nTools', 'front_piping_tools', 'drawer_piping_tools', 'subject', 'common.mainframe.simpletitleslist.JCSimpleTitlesFragment', 'piping-tools', 'all'),
('Units\nConverter', 'front_units_converter', 'drawer_units_converter', 'type', 'common.tools.unitsconverter.JCUnitsConverterFragment', 'units-converter', 'all'),
('Task\nManager', 'front_task_manager', 'drawer_task_manager', 'type', 'common.tools.tasks.FCPendingTasksFragment', 'task-manager', 'all'),
('App\nGallery', 'front_app_gallery', 'drawer_app_gallery', 'type', 'common.marketing.AppGalleryFragment', 'app-gallery', 'all'),
('Feedback', 'front_feedback', 'drawer_feedback', 'type', 'common.tools.feedback.JCFeedBackFragment', 'feedback', 'all'),
('Few More Things', 'NA', 'NA', 'type', 'NA', 'few-more-things', 'drawer'),
('The Piping\nBlog', 'front_piping_blog', 'drawer_piping_blog', 'type', 'NA', 'piping-blog', 'all'),
('Piping Chat', 'NA', 'drawer_piping_chat', 'type', 'NA', 'piping-chat', 'drawer'),
('Share This\nApp', 'front_share_app', 'drawer_share_app', 'type', 'NA', 'share-this-app', 'all'),
('Rate This\nApp', 'front_rate_app', 'drawer_rate_app', 'type', 'NA', 'rate-this-app', 'all'),
('Buy Pro\nVersion', 'front_buy_pro', 'drawer_buy_pro', 'type', 'NA', 'buy-pro-version', 'free'),
('You Are a\nProfessional', 'front_professional', 'drawer_professional', 'type', 'NA', 'you-are-a-professional', 'paid'),
('Support Developer', 'NA', 'drawer_support_developer', 'type', 'NA', 'support-developer', 'drawer'),
('Social Media', 'NA', 'NA', 'type', 'NA', 'social-media', 'drawer'),
('Facebook Page', 'NA', 'drawer_facebook_page', 'type', 'NA', 'facebook-page', 'drawer'),
('Facebook Group', 'NA', 'drawer_facebook_group', 'type', 'NA', 'facebook-group', 'drawer');

-- pcapp_contents: titles lists (JCMainTitlesRowsCoroutine, JCSimpleTitlesRowsCoroutine), deep
-- links (FCStartDeepLinkFragment: deep_link=?) and site search (detail LIKE ?). javaclass opens
-- the screen; type 'Main Menu' marks a row that is itself a menu. Thumbnail asset:
-- images/<icon_folder>/<deep_link>-thumb.<ext>; white icon asset: images/whiteicons/<small_icon>.png.
-- pro 'yes' = pro only; every calculator is free.
CREATE TABLE pcapp_contents (
    _id INTEGER PRIMARY KEY,
    type TEXT,
    subject TEXT,
    title TEXT,
    small_icon TEXT,
    icon_folder TEXT,
    javaclass TEXT,
    filter TEXT,
    detail TEXT,
    deep_link TEXT,
    pro TEXT,
    ext TEXT
);
INSERT INTO pcapp_contents (_id, type, subject, title, small_icon, icon_folder, javaclass, filter, detail, deep_link, pro, ext) VALUES
(1, 'Piping Calculators', 'Pressure Design', 'Pipe Thickness Calculator', 'wi_pipe_thickness', 'thumbnails', 'piping.calculators.JCPipeThicknessCalculator', 'NA',
 'Required wall thickness and schedule of a straight pipe under internal pressure per ASME B31.3 (304.1.2), with corrosion and mechanical allowances and mill tolerance; schedules per ASME B36.10M and B36.19M.',
 'pipe-thickness-calculator', 'no', 'png'),
(2, 'Piping Calculators', 'Pressure Design', 'Allowable Pressure Calculator', 'wi_allowable_pressure', 'thumbnails', 'piping.calculators.JCAllowablePressureCalculator', 'NA',
 'Maximum allowable internal design pressure of a pipe of given material, size, wall thickness and temperature per ASME B31.3, in MPa, bar, kg/cm2 and psi.',
 'allowable-pressure-calculator', 'no', 'png'),
(3, 'Piping Calculators', 'Pressure Design', 'Bend Wall Thickness Calculator', 'wi_bend_wall_thickness', 'thumbnails', 'piping.calculators.JCBendWallThicknessCalculator', 'NA',
 'Wall thickness needed at the intrados, extrados and centre line of a pipe bend per ASME B31.3 (304.2.1), for bend radii 3D to 10D.',
 'bend-wall-thickness-calculator', 'no', 'png'),
(4, 'Piping Calculators', 'Pressure Design', 'Branch Reinforcement Calculator', 'wi_branch_reinforcement', 'thumbnails', 'piping.calculators.JCBranchReinforcementCalculator', 'NA',
 'Area replacement check of a welded branch connection and size of the reinforcing pad per ASME B31.3 (304.3.3).',
 'branch-reinforcement-calculator', 'no', 'png'),
(5, 'Piping Calculators', 'Fittings Weight', 'BW Cap Weight Calculator', 'wi_bw_cap_weight', 'thumbnails', 'piping.calculators.JCBWCapWeightCalculator', 'NA',
 'Weight of a butt weld pipe cap (ASME B16.9) in carbon or stainless steel for a size and wall thickness.',
 'bw-cap-weight-calculator', 'no', 'png'),
(6, 'Piping Calculators', 'Fittings Weight', 'BW Elbow Weight Calculator', 'wi_bw_elbow_weight', 'thumbnails', 'piping.calculators.JCBWElbowWeightCalculator', 'NA',
 'Weight of a butt weld elbow (long radius, short radius or 3D, 90 or 45 degree, ASME B16.9) for a size, wall thickness and angle.',
 'bw-elbow-weight-calculator', 'no', 'png'),
(7, 'Piping Calculators', 'Fittings Weight', 'BW Reducer Weight Calculator', 'wi_bw_reducer_weight', 'thumbnails', 'piping.calculators.JCBWReducerWeightCalculator', 'NA',
 'Weight of a butt weld concentric reducer (ASME B16.9) from the large end, small end and wall thickness.',
 'bw-reducer-weight-calculator', 'no', 'png'),
(8, 'Piping Calculators', 'Fittings Weight', 'BW Tee Weight Calculator', 'wi_bw_tee_weight', 'thumbnails', 'piping.calculators.JCBWTeeWeightCalculator', 'NA',
 'Weight of an equal or reducing butt weld tee (ASME B16.9), welded or seamless, in carbon or stainless steel.',
 'bw-tee-weight-calculator', 'no', 'png'),
(9, 'Piping Calculators', 'Fittings Weight', 'LJSE Weight Calculator', 'wi_ljse_weight', 'thumbnails', 'piping.calculators.JCLJSEWeightCalculator', 'NA',
 'Weight of a lap joint stub end, short or long pattern, for a size and barrel wall thickness.',
 'lap-joint-stub-end-weight-calculator', 'no', 'png'),
(10, 'Piping Calculators', 'Piping Tools', 'Bolt Length Calculator', 'wi_bolt_length', 'thumbnails', 'piping.calculators.JCBoltLengthCalculator', 'NA',
 'Stud bolt length for ASME B16.5 flanged joints, raised face or ring joint, with gasket and through-bolted parts.',
 'bolt-length-calculator', 'no', 'png'),
(11, 'Piping Calculators', 'Piping Tools', 'Hydrotest Water Volume Calculator', 'wi_hydrotest_volume', 'thumbnails', 'piping.calculators.JCHydrotestVolumeCalculator', 'NA',
 'Water needed to fill a pipe line for the hydrostatic test, in litres, US gallons and cubic metres.',
 'hydrotest-water-volume-calculator', 'no', 'png'),
(12, 'Piping Calculators', 'Piping Tools', 'Elbow Center Calculator', 'wi_elbow_center', 'thumbnails', 'piping.calculators.JCElbowCenterCalculator', 'NA',
 'Centre to end distance of a butt weld elbow cut to any angle, long radius or 3D (ASME B16.9).',
 'elbow-center-calculator', 'no', 'png'),
(13, 'Piping Calculators', 'Piping Tools', 'Elbow Cutting Calculator', 'wi_elbow_cutting', 'thumbnails', 'piping.calculators.JCElbowCuttingCalculator', 'NA',
 'Marking lengths on the outer, centre and inner arcs to cut an elbow to a custom angle.',
 'elbow-cutting-calculator', 'no', 'png'),
(14, 'Piping Calculators', 'Piping Tools', 'Insulation Thickness Calculator', 'wi_insulation_thickness', 'thumbnails', 'piping.calculators.JCInsulationThicknessCalculator', 'NA',
 'Insulation thickness of a hot pipe from the allowed heat loss, fluid and surface temperatures and the insulation conductivity.',
 'insulation-thickness-calculator', 'no', 'png'),
(15, 'Piping Calculators', 'Piping Tools', 'Pipe Spacing Calculator', 'wi_pipe_spacing', 'thumbnails', 'piping.calculators.JCPipeSpacingCalculator', 'NA',
 'Centre to centre spacing of two pipes on a rack, with flanges (ASME B16.5), insulation and clear gap.',
 'pipe-spacing-calculator', 'no', 'png'),
(16, 'Piping Calculators', 'Piping Tools', 'Pipe Support Span', 'wi_pipe_support_span', 'thumbnails', 'piping.calculators.JCPipeSupportSpanChart', 'NA',
 'Support span and weight per length of steel pipe by size, schedule, fluid, insulation and temperature (MSS SP-69).',
 'pipe-support-span', 'no', 'png'),
(17, 'Piping Calculators', 'Piping Tools', 'Paint Quantity Calculator', 'wi_paint_quantity', 'thumbnails', 'piping.calculators.PaintQuantityCalculator', 'NA',
 'Paint needed for a length of pipe from the dry film thickness, volume solids and application loss.',
 'paint-quantity-calculator', 'no', 'png'),
(18, 'Piping Calculators', 'Piping Tools', 'Rolling Offset Calculator', 'wi_rolling_offset', 'thumbnails', 'piping.calculators.RollingOffsetCalculator', 'NA',
 'Travel and run of a rolling offset from the vertical and horizontal offsets and the fitting angle.',
 'rolling-offset-calculator', 'no', 'png'),
(19, 'Piping Calculators', 'Piping Tools', 'Pipe Fitters Calculator', 'wi_pipe_fitters', 'thumbnails', 'piping.calculators.PipeFittersCalculator', 'NA',
 'A fitter''s calculator with trigonometry, inch fractions, pipe outside diameter, steel density and 45 degree offset keys.',
 'pipe-fitters-calculator', 'no', 'png'),
(20, 'Main Menu', 'Main Menu', 'Piping Calculators', 'wi_piping_calculators', 'thumbnails', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'NA',
 'All piping calculators: pressure design, fittings weight and piping tools.',
 'piping-calculators', 'no', 'png'),
(21, 'Main Menu', 'Main Menu', 'Units Converter', 'wi_units_converter', 'thumbnails', 'common.tools.unitsconverter.JCUnitsConverterFragment', 'NA',
 'Convert area, length, mass, pressure, temperature, volume and other units.',
 'units-converter', 'no', 'png'),
(22, 'Main Menu', 'Main Menu', 'Task Manager', 'wi_task_manager', 'thumbnails', 'common.tools.tasks.FCPendingTasksFragment', 'NA',
 'Keep a list of pending and completed tasks with due dates.',
 'task-manager', 'no', 'png'),
(23, 'Main Menu', 'Main Menu', 'App Gallery', 'wi_app_gallery', 'thumbnails', 'common.marketing.AppGalleryFragment', 'NA',
 'More apps from the developer.',
 'app-gallery', 'no', 'png'),
(24, 'Main Menu', 'Main Menu', 'Feedback', 'wi_feedback', 'thumbnails', 'common.tools.feedback.JCFeedBackFragment', 'NA',
 'Send comments and suggestions to the developer.',
 'feedback', 'no', 'png');

-- survesoft_apps_gallery: App Gallery (AppsListLoadCoroutine: SELECT *, read by position);
-- UpdateAppGalleryTable replaces the rows from the gallery server. 'NA' = no link.
-- app_icon is a drawable, else <app_icon>.png on the gallery server.
CREATE TABLE survesoft_apps_gallery (
    _id INTEGER PRIMARY KEY,
    category TEXT,
    app_name TEXT,
    app_icon TEXT,
    app_details TEXT,
    ios_link TEXT,
    android_paid_link TEXT,
    android_free_link TEXT
);
INSERT INTO survesoft_apps_gallery (_id, category, app_name, app_icon, app_details, ios_link, android_paid_link, android_free_link) VALUES
(1, 'Engineering', 'Piping Calculators', 'gallery_piping_calculators', 'Pressure design, fittings weight and piping tools for piping engineers and fitters.', 'NA', 'https://www.appmaker.example/apps/piping-calculators-pro', 'https://www.appmaker.example/apps/piping-calculators'),
(2, 'Engineering', 'Piping Tables', 'gallery_piping_tables', 'Pipe, flange and fitting dimension tables for quick reference on site.', 'https://www.appmaker.example/apps/piping-tables-ios', 'NA', 'https://www.appmaker.example/apps/piping-tables'),
(3, 'Tools', 'Engineering Units', 'gallery_engineering_units', 'A units converter for engineers: pressure, flow, stress, energy and more.', 'NA', 'https://www.appmaker.example/apps/engineering-units-pro', 'NA'),
(4, 'Productivity', 'Site Notes', 'gallery_site_notes', 'Simple notes and task lists for site work, with due dates and reminders.', 'NA', 'NA', 'https://www.appmaker.example/apps/site-notes');
